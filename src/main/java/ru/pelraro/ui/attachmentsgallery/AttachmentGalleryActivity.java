/*
 * Shows the details of a single attachment as text lines built in code from the AttachHolder in
 * the intent: its full name, its content type and its formatted size. PreviewInfo, the thumbnail
 * geometry that AttachHolder carries, is defined here as a plain serializable holder of public
 * fields.
 */
package ru.pelraro.ui.attachmentsgallery;

import android.os.Bundle;
import android.text.format.Formatter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.Serializable;

import ru.pelraro.logic.content.AttachInformation;

/**
 * The attachments of a mail, opened on the one tapped ("visible_attachments"): its name, type and
 * size.
 */
public class AttachmentGalleryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        AttachHolder holder = (AttachHolder) getIntent().getSerializableExtra("visible_attachments");
        // Without the extra the page is shown empty.
        if (holder != null) {
            AttachInformation attach = holder.getAttach();
            addLine(page, attach.getFullName());
            addLine(page, attach.getContentType());
            // formatShortFileSize gives a short, locale-aware size; for example, 1536 bytes shows
            // as about 1.5 kB.
            addLine(page, Formatter.formatShortFileSize(this, attach.getFileSizeInBytes()));
        }
        setContentView(page);
    }

    private void addLine(LinearLayout page, String text) {
        // A null value, such as a missing content type, adds no line.
        if (text != null) {
            TextView line = new TextView(this);
            line.setText(text);
            page.addView(line);
        }
    }

    /**
     * Where an attachment's thumbnail was on the screen the gallery is opened from: its place in
     * the window and size, and the part of it that was visible, in its own coordinates.
     */
    public static class PreviewInfo implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * startX, startY, width and height place the thumbnail in the window, while left, top,
         * right and bottom bound its visible part in its own coordinates. For example, a 100x100
         * thumbnail cut off by 20 px at the top has top 20 and bottom 100.
         */
        public int startX;
        public int startY;
        public int width;
        public int height;
        public int left;
        public int top;
        public int right;
        public int bottom;
    }
}
