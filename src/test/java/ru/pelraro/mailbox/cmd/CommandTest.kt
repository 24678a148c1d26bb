/*
 * Checks the command framework on the default executor selector. A command runs on the executor it
 * selects, and its outcome reaches the future, command.result and observers. A cancelled command
 * never runs, and a group runs its commands one after another. Echo logs its params and answers
 * with the running thread's name, which shows which executor ran it.
 */
package ru.pelraro.mailbox.cmd

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import java.util.Collections
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit

class CommandTest {

    /** Answers its params with the name of the thread it ran on, or fails when told to. */
    private class Echo(
        params: String,
        private val executor: String,
        private val log: MutableList<String>? = null,
        private val single: Boolean = false
    ) : Command<String, String>(params) {
        /**
         * The log entry comes before the failure check, so a logged param shows the command
         * started even when it then throws.
         */
        override fun onExecute(selector: ExecutorSelector): String {
            log?.add(params)
            if (params == "fail") throw IllegalArgumentException("bad params")
            return params + "@" + Thread.currentThread().name
        }

        /**
         * single picks the selector's single-command executor, which the cancel test needs to
         * queue one command behind another.
         */
        override fun selectCodeExecutor(selector: ExecutorSelector): CommandExecutor =
            if (single) selector.getSingleCommandExecutor(executor) else selector.getExecutor(executor)
    }

    @Test
    fun commandRunsOnItsNamedExecutorAndHandsItsResultToFutureAndObservers() {
        val command = Echo("key", "CACHE_IO")
        val seen = CountDownLatch(1)
        var observed: String? = null
        val future = command.execute(ExecutorSelectors.defaultSelector())
        future.observe(Schedulers.immediate(), object : ObservableFuture.Observer<String> {
            override fun onDone(result: String) { observed = result; seen.countDown() }
            override fun onError(e: Exception) = fail("unexpected $e")
            override fun onCancelled() = fail("unexpected cancel")
        })

        val result = future.getOrThrow(5, TimeUnit.SECONDS)
        // Executor threads are named after their executor followed by a dash, so the prefix shows
        // that CACHE_IO ran the command.
        assertTrue(result, result.startsWith("key@CACHE_IO-"))
        assertEquals(result, command.result)
        // The observer may be called on the executor's thread after getOrThrow returns, so the
        // test waits on the latch before reading observed.
        assertTrue(seen.await(5, TimeUnit.SECONDS))
        assertEquals(result, observed)
    }

    @Test
    fun failedCommandThrowsFromTheFutureAndTellsObservers() {
        val future = Echo("fail", "IPC").execute(ExecutorSelectors.defaultSelector())
        try {
            future.getOrThrow()
            fail("no error")
        } catch (e: ExecutionException) {
            // getOrThrow wraps the command's own exception as the cause of an ExecutionException.
            assertTrue(e.cause is IllegalArgumentException)
        }
        val errors = ArrayList<Exception>()
        var completed = false
        // Observers added after the failure are still told of it. observe returns the future, so a
        // second observer can be chained, and CompleteObserver is called for any outcome.
        future.observe(Schedulers.immediate(), object : ObservableFuture.Observer<String> {
            override fun onDone(result: String) = fail("done with $result")
            override fun onError(e: Exception) { errors += e }
            override fun onCancelled() = fail("unexpected cancel")
        }).observe(Schedulers.immediate(), object : CompleteObserver<String>() {
            override fun onComplete() { completed = true }
        })
        assertTrue(errors.single() is IllegalArgumentException)
        assertTrue(completed)
    }

    @Test
    fun cancelledCommandDoesNotRun() {
        val log = Collections.synchronizedList(ArrayList<String>())
        val gate = CountDownLatch(1)
        // Holds the single DATABASE thread so the next command waits in its queue.
        val blocker = object : Command<Void?, Unit>(null) {
            override fun onExecute(selector: ExecutorSelector) { gate.await() }
            override fun selectCodeExecutor(selector: ExecutorSelector) = selector.getSingleCommandExecutor("DATABASE")
        }
        blocker.execute(ExecutorSelectors.defaultSelector())
        val waiting = Echo("never", "DATABASE", log, single = true)
        val future = waiting.execute(ExecutorSelectors.defaultSelector())
        var cancelled = false
        future.observe(Schedulers.immediate(), object : ObservableFuture.Observer<String> {
            override fun onDone(result: String) = fail("ran: $result")
            override fun onError(e: Exception) = fail("unexpected $e")
            override fun onCancelled() { cancelled = true }
        })

        // cancel returns true because the command is still queued behind the blocker. The gate
        // opens only afterwards, so the command can never start first.
        assertTrue(future.cancel())
        gate.countDown()
        try {
            future.getOrThrow()
            fail("no cancel")
        } catch (expected: CancellationException) {
        }
        assertTrue(waiting.isCancelled)
        assertTrue(cancelled)
        assertNull(waiting.result)
        Echo("after", "DATABASE", log, single = true).execute(ExecutorSelectors.defaultSelector()).getOrThrow()
        // The log holds only after: the cancelled command was dropped without running, while the
        // executor kept taking later commands.
        assertEquals(listOf("after"), log)
    }

    @Test
    fun groupRunsItsCommandsInOrderAndEndsWithTheLastResult() {
        val log = Collections.synchronizedList(ArrayList<String>())
        val group = object : CommandGroup() {
            override fun <T> onExecuteCommand(command: Command<*, T>, selector: ExecutorSelector): T? {
                val result = super.onExecuteCommand(command, selector)
                // Adds a third command exactly once. After first, the log has 1 entry and second
                // is still queued. After second, it has 2 with nothing left, so third is added.
                // After third, it has 3 and nothing more is added.
                if (!hasMoreCommands() && log.size == 2) addCommand(Echo("third", "NETWORK", log))
                return result
            }
        }
        group.addCommand(Echo("second", "DATABASE", log))
        group.addCommandAtFront(Echo("first", "IPC", log))

        val result = group.execute(ExecutorSelectors.defaultSelector()).getOrThrow(5, TimeUnit.SECONDS) as String

        assertEquals(listOf("first", "second", "third"), log)
        assertTrue(result, result.startsWith("third@NETWORK-"))
        assertFalse(group.hasMoreCommands())
    }
}
