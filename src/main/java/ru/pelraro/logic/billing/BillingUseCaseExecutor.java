/*
 * Runs billing use cases on a BillingClient, and starts a connection when one is needed. execute
 * runs a use case at once if the state is READY and the client is ready. Otherwise runIfReady
 * queues it and starts a connection, unless one is already in progress. When setup finishes, the
 * queue is taken under the lock, and each queued use case either runs or gets notifyError,
 * depending on the response code. The lock guards the state and the queue, but use cases run
 * outside it.
 */
package ru.pelraro.logic.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

class BillingUseCaseExecutor {

	private enum State {
		READY, DISCONNECTED, CONNECTING
	}

	private final List<PlayBillingUseCase> pendingUseCases = new ArrayList<>();
	private final Lock lock = new ReentrantLock();

	private final BillingClient billingClient;
	private State state = State.DISCONNECTED;

	BillingUseCaseExecutor(BillingClient billingClient) {
		this.billingClient = billingClient;
	}

	private boolean runIfReady(PlayBillingUseCase pbuc) {
		lock.lock();
		try {
			// Both checks must pass; if either fails, the use case is queued and a reconnect may
			// follow.
			if (state == State.READY && billingClient.isReady()) {
				return true;
			}
			enqueue(pbuc);
			return false;
		} finally {
			lock.unlock();
		}
	}

	private void enqueue(PlayBillingUseCase pbuc) {
		pendingUseCases.add(pbuc);
		// Use cases that arrive while CONNECTING only join the queue, so startConnection is called
		// once per attempt.
		if (state != State.CONNECTING) {
			state = State.CONNECTING;
			connect();
		}
	}

	private void dispatchUseCases(List<PlayBillingUseCase> list, boolean connected) {
		for (PlayBillingUseCase pbuc : list) {
			if (connected) {
				pbuc.run();
			} else {
				pbuc.notifyError();
			}
		}
	}

	private List<PlayBillingUseCase> takePendingUseCases(boolean connected) {
		lock.lock();
		try {
			// The state changes in the same locked step that empties the queue. A use case
			// arriving afterwards therefore sees the new state instead of landing in a queue that
			// nobody will drain.
			state = connected ? State.READY : State.DISCONNECTED;
			ArrayList<PlayBillingUseCase> list = new ArrayList<>(pendingUseCases);
			pendingUseCases.clear();
			return list;
		} finally {
			lock.unlock();
		}
	}

	public void execute(PlayBillingUseCase pbuc) {
		if (runIfReady(pbuc)) {
			// The use case runs outside the lock, on the caller's thread.
			pbuc.run();
		}
	}

	private void connect() {
		billingClient.startConnection(new BillingClientStateListener() {
			@Override
			public void onBillingSetupFinished(@NonNull BillingResult result) {
				// queued use cases run on success and fail otherwise
				boolean connected = result.getResponseCode() == BillingClient.BillingResponseCode.OK;
				List<PlayBillingUseCase> list = takePendingUseCases(connected);
				dispatchUseCases(list, connected);
			}

			@Override
			public void onBillingServiceDisconnected() {
				lock.lock();
				try {
					// Only the state changes here; the next execute queues its use case and
					// reconnects.
					state = State.DISCONNECTED;
				} finally {
					lock.unlock();
				}
			}
		});
	}
}
