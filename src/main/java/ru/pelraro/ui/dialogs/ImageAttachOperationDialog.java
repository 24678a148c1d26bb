/*
 * Shows a list dialog of image actions and reports the chosen one to the parent fragment manager
 * as a fragment result. onCreate fills Items with four fixed entries plus an optional
 * save-to-cloud entry. onCreateDialog turns their labels into dialog rows, and OnClickListener
 * maps the tapped row index back to the entry whose listener sends its code. Results go out under
 * "attach_result_key" with the code in "option_key".
 */
package ru.pelraro.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.my.mail.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.Transformer;

import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.uikit.dialog.AlertDialog;

public class ImageAttachOperationDialog extends AbstractAccessDialogFragment {
    /**
     * Stateless and shared by all instances; maps an entry to its label for Items.getLabelList.
     */
    private static final Transformer<EntityAndListener, String> labelTransformer = new HolderToStringTransformer();
    /**
     * Rebuilt on every onCreate, including after recreation, so it is ready before onCreateDialog
     * reads it.
     */
    private Items items;

    private static boolean isSaveToCloudAvailable() {
        return false;
    }

    private void sendResult(int result) {
        // The parent fragment manager hands this bundle to whatever listener is registered for
        // "attach_result_key".
        getParentFragmentManager().setFragmentResult("attach_result_key", createOptionBundle(result));
    }

    private Bundle createOptionBundle(int result) {
        Bundle bundle = new Bundle();
        bundle.putInt("option_key", result);
        return bundle;
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Items items = new Items();
        this.items = items;
        // Insertion order fixes each row's index: Save 0, Save as 1, Share 2, Open 3, and the
        // optional cloud row 4.
        items.entries.add(new EntityAndListener(getString(R.string.action_image_save), new SaveClickListener()));
        this.items.entries.add(new EntityAndListener(getString(R.string.action_image_save_as), new SaveAsClickListener()));
        this.items.entries.add(new EntityAndListener(getString(R.string.action_image_share), new ShareClickListener()));
        this.items.entries.add(new EntityAndListener(getString(R.string.action_image_open), new OpenClickListener()));
        Bundle arguments = getArguments();
        // Missing arguments count as false, so the cloud row needs an explicit true from
        // newInstance.
        addSaveToCloudItem(arguments != null ? arguments.getBoolean("attach_can_save_to_cloud", false) : false);
    }

    private void addSaveToCloudItem(boolean canSaveToCloud) {
        // All three checks must hold: the account has the SAVE_TO_CLOUD feature,
        // isSaveToCloudAvailable, and the caller's flag.
        if (CommonDataManager.getInstance(getContext()).hasFeature(MailFeature.SAVE_TO_CLOUD, new Context[0]) && isSaveToCloudAvailable() && canSaveToCloud) {
            this.items.entries.add(new EntityAndListener(getString(R.string.action_image_save_to_cloud), new SaveToCloudClickListener()));
        }
    }

    /**
     * The flag goes into arguments rather than a field, so it survives fragment recreation.
     */
    public static ImageAttachOperationDialog newInstance(boolean canSaveToCloud) {
        ImageAttachOperationDialog imageAttachOperationDialog = new ImageAttachOperationDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("attach_can_save_to_cloud", canSaveToCloud);
        imageAttachOperationDialog.setArguments(bundle);
        return imageAttachOperationDialog;
    }

    @Override // androidx.fragment.app.DialogFragment
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Labels keep the order of entries, so the row index reported on click matches the list
        // position.
        builder.setItems(this.items.getLabels(), new OnClickListener());
        return builder.create().getDialog();
    }

    /**
     * Ordered list of dialog rows; an entry's position equals the row index the dialog reports.
     */
    private static final class Items {
        private final List<EntityAndListener> entries;

        private Items() {
            this.entries = new ArrayList();
        }

        private List<String> getLabelList() {
            // Collects labels into a new list in entries order.
            return new ArrayList(CollectionUtils.collect(this.entries, ImageAttachOperationDialog.labelTransformer));
        }

        private String[] getLabels() {
            List<String> labelList = getLabelList();
            return labelList.toArray(new String[labelList.size()]);
        }
    }

    private static final class EntityAndListener {
        private final String label;
        private final ItemClickListener listener;

        private EntityAndListener(String label, ItemClickListener listener) {
            this.label = label;
            this.listener = listener;
        }
    }

    private interface ItemClickListener {
        void onSelected();
    }

    /**
     * Dispatches a tap by row index. For example, which = 2 selects the Share entry, whose
     * listener sends 7892. An index outside entries would throw IndexOutOfBoundsException.
     */
    private final class OnClickListener implements DialogInterface.OnClickListener {
        private OnClickListener() {
        }

        @Override // android.content.DialogInterface.OnClickListener
        public void onClick(DialogInterface dialogInterface, int which) {
            ((EntityAndListener) ImageAttachOperationDialog.this.items.entries.get(which)).listener.onSelected();
        }
    }

    /**
     * Each action listener sends its own code; the codes run from 7890 to 7894 in row order.
     */
    private final class SaveClickListener implements ItemClickListener {
        private SaveClickListener() {
        }

        @Override // ru.pelraro.ui.dialogs.ImageAttachOperationDialog.ItemClickListener
        public void onSelected() {
            ImageAttachOperationDialog.this.sendResult(7890);
        }
    }

    private final class SaveAsClickListener implements ItemClickListener {
        private SaveAsClickListener() {
        }

        @Override // ru.pelraro.ui.dialogs.ImageAttachOperationDialog.ItemClickListener
        public void onSelected() {
            ImageAttachOperationDialog.this.sendResult(7891);
        }
    }

    private final class ShareClickListener implements ItemClickListener {
        private ShareClickListener() {
        }

        @Override // ru.pelraro.ui.dialogs.ImageAttachOperationDialog.ItemClickListener
        public void onSelected() {
            ImageAttachOperationDialog.this.sendResult(7892);
        }
    }

    private final class OpenClickListener implements ItemClickListener {
        private OpenClickListener() {
        }

        @Override // ru.pelraro.ui.dialogs.ImageAttachOperationDialog.ItemClickListener
        public void onSelected() {
            ImageAttachOperationDialog.this.sendResult(7893);
        }
    }

    private final class SaveToCloudClickListener implements ItemClickListener {
        private SaveToCloudClickListener() {
        }

        @Override // ru.pelraro.ui.dialogs.ImageAttachOperationDialog.ItemClickListener
        public void onSelected() {
            ImageAttachOperationDialog.this.sendResult(7894);
        }
    }

    /**
     * Reads the label field directly; used only through labelTransformer.
     */
    private static class HolderToStringTransformer implements Transformer<EntityAndListener, String> {
        private HolderToStringTransformer() {
        }

        @Override // org.apache.commons.collections4.Transformer
        public String transform(EntityAndListener label) {
            return label.label;
        }
    }
}
