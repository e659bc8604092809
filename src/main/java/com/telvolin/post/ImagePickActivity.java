/*
 * Image picker over the device's external image store. layoutContent queries image ids and file
 * paths, newest modified first, and shows them in a grid through a cursor adapter. It then
 * preselects the paths passed in the intent and titles the screen with the selected count against
 * a limit. The bus listener is registered while the layout is built and unregistered in onDestroy,
 * so it stays subscribed for the whole activity lifetime, including while paused.
 */
package com.telvolin.post;

import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.telvolin.BusHolder;
import com.telvolin.R;
import com.telvolin.main.activity.TelvolinBaseActivity;
import com.telvolin.post.adapter.ImagePickGridCursorAdapter;

import java.util.ArrayList;

public class ImagePickActivity extends TelvolinBaseActivity {
    private static final String[] PROJECTION_COLUMNS = new String[]{
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA
    };
    TextView titleText;
    private GridView imageGrid;
    ImagePickGridCursorAdapter gridAdapter;
    private Cursor imageCursor;
    private View.OnClickListener clickListener = new ImagePickButtonsListener(this);
    private ImagePickEventHandler busListener = new ImagePickEventHandler(this);
    /**
     * Selection limit; it is 8 unless the intent's extra_max_size overrides it in layoutContent.
     */
    int maxSize = 8;

    @Override
    protected void layoutContent() {
        BusHolder.mainBus.register(busListener);
        titleBar.init();
        setContentView(R.layout.image_pick_list);
        maxSize = getIntent().getIntExtra("extra_max_size", 8);
        titleText = (TextView) findViewById(R.id.text_title);
        imageGrid = (GridView) findViewById(R.id.image_grid);
        findViewById(R.id.back).setOnClickListener(clickListener);
        findViewById(R.id.image_pick_pos).setOnClickListener(clickListener);
        findViewById(R.id.image_pick_neg).setOnClickListener(clickListener);

        // ContentResolver.query can return null, e.g. when the provider cannot be reached, and the
        // adapter is still created with that cursor.
        imageCursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                PROJECTION_COLUMNS, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (imageCursor != null) {
            // A managed cursor follows the activity lifecycle, and onDestroy stops managing it.
            startManagingCursor(imageCursor);
        }
        gridAdapter = new ImagePickGridCursorAdapter(this, imageCursor);
        imageGrid.setAdapter(gridAdapter);
        ArrayList<String> selectedPaths = getIntent().getStringArrayListExtra("extra_image_list");
        gridAdapter.setSelectedPaths(selectedPaths);
        String setTitle = getString(R.string.image_selected_image);
        // The title reads the adapter's count after preselection. For example, 3 preselected paths
        // with the default limit give "(3/8)" after the label.
        titleText.setText(setTitle + "(" + gridAdapter.getSelectedPaths().size() + "/" + maxSize + ")");
    }

    @Override
    protected void handleClick(View v) {
    }

    @Override
    protected void bindViews() {
    }

    @Override
    protected void bindListeners() {
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (imageCursor != null) {
            stopManagingCursor(imageCursor);
        }
        BusHolder.mainBus.unregister(busListener);
    }
}
