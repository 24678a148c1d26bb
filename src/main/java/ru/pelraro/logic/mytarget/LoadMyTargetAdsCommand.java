/*
 * A command run on the "ADVERTISING" executor. It loads each slot's ad in turn through the
 * blocking AppwallAdWrapper.load and turns every slot that got an ad into a section holding the
 * slot id and the ad's title. With n slots, one run can take up to n times the load timeout,
 * because the slots are loaded one at a time.
 */
package ru.pelraro.logic.mytarget;

import android.content.Context;

import com.my.target.nativeads.banners.NativePromoBanner;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.ui.fragments.adapter.MyTargetSection;

/**
 * Loads the ads of the app-wall slots, one after another, and makes a section of each slot that
 * has an ad: the slot's id and the ad's title. The result is the sections, in the slots' order.
 */
public class LoadMyTargetAdsCommand extends Command<List<AppwallAdWrapper>, List<MyTargetSection>> {
    private final Context context;

    public LoadMyTargetAdsCommand(Context context, List<AppwallAdWrapper> wrappers) {
        // The wrappers list is copied, so later changes to the caller's list do not affect the
        // run.
        super(new ArrayList<>(wrappers));
        this.context = context.getApplicationContext();
    }

    @Override
    protected List<MyTargetSection> onExecute(ExecutorSelector selector) {
        final List<MyTargetSection> sections = new ArrayList<>();
        for (AppwallAdWrapper wrapper : getParams()) {
            try {
                final NativePromoBanner banner = wrapper.load(context);
                if (banner != null) {
                    sections.add(new MyTargetSection(String.valueOf(wrapper.getSlotId()), banner.getTitle()));
                }
            } catch (InterruptedException e) {
                // Restores the interrupt flag and stops at once, but the sections built so far are
                // still returned.
                Thread.currentThread().interrupt();
                break;
            }
        }
        return sections;
    }

    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getExecutor("ADVERTISING");
    }
}
