/*
 * Shows a list of pictures full screen, one per page, and in selection mode lets the user mark
 * pictures to send. The caller starts it through goToPreviewPictures. That method hands over the
 * picture list as a sticky EventBus event, and the start page, mode, prior selection and title
 * flag as intent extras. receiveIntent reads these back before initContent builds the views and
 * the pager. The page listener keeps the 1-based position field current, and onClick uses it to
 * toggle the shown picture in both pictureContents and selectedPictures, reporting each change as
 * an activity result.
 */
package com.quanorel.service.sdk.ui.module.picture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quanorel.service.sdk.model.out.PictureContent;
import com.quanorel.service.sdk.other.event.EventBus;
import com.quanorel.service.sdk.ui.R;
import com.quanorel.service.sdk.ui.glide.LoadImageUtils;
import com.quanorel.service.sdk.ui.module.picture.listener.PhotoViewAttacher;
import com.quanorel.service.sdk.ui.utils.multiLan.MultiLanStringUtil;
import com.quanorel.service.sdk.ui.widgets.PhotoView;
import com.quanorel.service.sdk.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class PreviewActivityGlide extends AppCompatActivity implements View.OnClickListener {
    MyViewPagerAdapter adapter;
    ArrayList<PictureContent> pictureContents = new ArrayList<>();
    /**
     * number is the 1-based page the caller asked to open; position is the 1-based page now on
     * screen, updated on every page change.
     */
    int number = 1;
    int position = 1;
    /**
     * Holds CAN_SELECT or CAN_SHOW; receiveIntent falls back to CAN_SHOW when the extra is
     * missing.
     */
    int mode;
    TextView numberText;
    public TextView confirm;
    ImageView selected;
    LinearLayout send_button;
    LinearLayout picture_limit;
    /**
     * Upper bound on selectedPictures; onClick refuses to add beyond it and shows the limit banner
     * instead.
     */
    public int maxNumber = 9;
    boolean showTitle;
    public static int CAN_SELECT = 1;
    public static int CAN_SHOW = 2;
    //picture content lists which is about to send
    ArrayList<PictureContent> selectedPictures;
    HashMap<String, Bitmap> restoreMap;

    public View foot;
    public TextView title;
    public ImageView save_to_sd;
    private ImageView back_btn;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xsy_preview_pictures);
        // receiveIntent must run first: initContent reads pictureContents, selectedPictures,
        // number and mode, and save_to_sd is looked up in receiveIntent.
        receiveIntent();
        initContent();
        showTitle = getIntent().getBooleanExtra("show_title", true);
        // Without a title the save icon, header and footer are hidden; instantiateItem also checks
        // this flag to swallow long presses on pages.
        if (!showTitle) {
            save_to_sd.setVisibility(View.GONE);
            findViewById(R.id.foot).setVisibility(View.GONE);
            findViewById(R.id.head).setVisibility(View.GONE);
        }
    }


    protected void receiveIntent() {

        if (null == getIntent()) {
            return;
        }
        // The list comes from a sticky event rather than the intent; with no event posted the
        // field keeps its empty list.
        PictureContentsEvent pictureContentsEvent = EventBus.getDefault().getStickyEvent(PictureContentsEvent.class);
        if (pictureContentsEvent != null) {
            this.pictureContents = pictureContentsEvent.pictureContents;
        }
        if(pictureContents != null){
            // Removing an entry shifts later ones left, so i-- makes the loop recheck the same
            // index; paths [a, "", b] become [a, b], with b checked at index 1.
            for(int i = 0; i < pictureContents.size(); i++){
                if(TextUtils.isEmpty(pictureContents.get(i).path)){
                    pictureContents.remove(i);
                    i--;
                }
            }
        }
        // When called from onCreate the adapter is still null, so this only refreshes pages on a
        // later call.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        this.number = getIntent().getIntExtra("image_number", 1);
        this.position = this.number;
        this.mode = getIntent().getIntExtra("image_preview_mode", CAN_SHOW);
        save_to_sd = (ImageView) findViewById(R.id.save_to_sd);
        if (mode == CAN_SHOW) {
            save_to_sd.setVisibility(View.VISIBLE);
            save_to_sd.setOnClickListener(this);
        } else {
            // Only selection mode reads the prior selection; in show mode selectedPictures stays
            // null, which changeBtn treats as empty.
            this.selectedPictures = getIntent().getParcelableArrayListExtra("selected");
        }
    }

    /**
     * Looks up the platform's internal status_bar_height dimension id by reflection and resolves
     * it to pixels; any failure returns 0, so screenHeight becomes the full display height.
     */
    public int getStatusHeight() {

        int statusHeight = 0;
        try {
            Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
            Object dimens = dimenClass.newInstance();
            int statusBarHeightId = Integer.parseInt(dimenClass.getField("status_bar_height").get(dimens).toString());
            statusHeight = getResources().getDimensionPixelSize(statusBarHeightId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    private ViewPager viewPager;
    int screenWidth;
    int screenHeight;

    protected void initContent() {
        foot = findViewById(R.id.foot);
        title = (TextView) findViewById(R.id.chat_title);
        selected = (ImageView) findViewById(R.id.selected);

        back_btn = (ImageView) findViewById(R.id.back);
        back_btn.setImageResource(R.drawable.xsy_back_for_pictures);
        back_btn.setOnClickListener(this);

        numberText = (TextView) findViewById(R.id.number);
        confirm = (TextView) findViewById(R.id.confirm);
        confirm.setText(MultiLanStringUtil.getString(R.string.xsycscsdk_send));
        send_button = (LinearLayout) findViewById(R.id.send_button);
        changeBtn();
        send_button.setOnClickListener(this);
        Display display = getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight() - getStatusHeight();
        adapter = new MyViewPagerAdapter();
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new pageChangeListener());
        // ViewPager pages are 0-based while position is 1-based, so image_number 1 opens page 0.
        viewPager.setCurrentItem(this.position - 1);

        // Fills the "position/count" template, e.g. page 3 of 10 pictures gives "3/10".
        title.setText("position/count".replace("position", this.position + "").replace("count", this.pictureContents.size() + ""));

        if (this.mode == CAN_SHOW) {
            selected.setVisibility(View.GONE);
            send_button.setVisibility(View.GONE);
        } else if (this.mode == CAN_SELECT) {
            send_button.setVisibility(View.VISIBLE);
            // Requires number to lie between 1 and the list size, since it indexes the list
            // directly.
            selected.setImageResource(this.pictureContents.get(number - 1).selected ? R.drawable.xsy_picture_selected : R.drawable.xsy_picture_unselected);
        }
        // The marker gets a listener in both modes; onClick ignores taps on it unless mode is
        // CAN_SELECT.
        selected.setOnClickListener(this);
        picture_limit = (LinearLayout) findViewById(R.id.picture_limit);
        picture_limit.findViewById(R.id.close).setOnClickListener(this);
        TextView limit_text = (TextView) picture_limit.findViewById(R.id.limit_text);
        limit_text.setText(MultiLanStringUtil.getString(R.string.xsycscsdk_picture_limit));


    }

    /**
     * Enables the send button and shows the count only when something is selected; otherwise the
     * button stops taking clicks and the count is hidden.
     */
    protected void changeBtn() {
        if (selectedPictures == null || selectedPictures.isEmpty()) {
            send_button.setClickable(false);
            numberText.setVisibility(View.GONE);
            // The A0 alpha draws the label partly transparent as a disabled look; the ff variant
            // below is fully opaque.
            confirm.setTextColor(Color.parseColor("#A04fce72"));

        } else {
            confirm.setTextColor(Color.parseColor("#ff4fce72"));
            numberText.setText(selectedPictures.size() + "");
            numberText.setVisibility(View.VISIBLE);
            send_button.setClickable(true);
        }
    }

    /**
     * context is cast to Activity, so it must be one; the caller receives the result under request
     * code 63. number is 1-based, and selectedPictures travels as an extra while pictureContents
     * goes through the event bus.
     */
    public static void goToPreviewPictures(Context context, ArrayList<PictureContent> pictureContents, int number, int mode, ArrayList<PictureContent> selectedPictures, boolean showTitle) {
        Intent intent = new Intent(context, PreviewActivityGlide.class);
        PictureContentsEvent pictureContentsEvent = new PictureContentsEvent();
        pictureContentsEvent.pictureContents = pictureContents;
        EventBus.getDefault().postSticky(pictureContentsEvent);
        intent.putExtra("image_number", number);
        intent.putExtra("image_preview_mode", mode);
        intent.putExtra("selected", selectedPictures);
        intent.putExtra("show_title", showTitle);
        ((Activity) context).startActivityForResult(intent, 63);
    }


    /**
     * Builds one zoomable PhotoView per page on demand, loading the image from the entry's path.
     */
    public class MyViewPagerAdapter extends PagerAdapter {

        public MyViewPagerAdapter() {
            restoreMap = new HashMap<String, Bitmap>();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ImageView iv = (ImageView) object;
            // Clears the bitmap before detaching the page view.
            iv.setImageBitmap(null);
            container.removeView(iv);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final PhotoView photoView = new PhotoView(PreviewActivityGlide.this);
            LoadImageUtils.loadImageView(PreviewActivityGlide.this, pictureContents.get(position).path, photoView);
            photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    // A single tap anywhere on the image closes the preview.
                    PreviewActivityGlide.this.finish();
                }
            });

            if (!showTitle) {
                photoView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Returning true consumes the long press so nothing else reacts to it.
                        return true;
                    }
                });
            }

            container.addView(photoView);
            return photoView;
        }

        @Override
        public int getCount() {
            return pictureContents.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells the pager that every page is stale, so notifyDataSetChanged
            // rebuilds all pages instead of keeping old views.
            return POSITION_NONE;
        }
    }

    public class pageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int index) {
            // The pager reports a 0-based index; it is stored 1-based so onClick and the title can
            // use position - 1 and position.
            position = index + 1;
            if (mode == CAN_SELECT) {
                if (pictureContents.get(index).selected) {
                    selected.setImageResource(R.drawable.xsy_picture_selected);
                } else {
                    selected.setImageResource(R.drawable.xsy_picture_unselected);
                }
            }
            title.setText("position/count".replace("position", position + "").replace("count", pictureContents.size() + ""));
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.selected) {
            if (mode == CAN_SELECT) {
                // Already marked: unmark it, drop it from the selection and report the new
                // selection.
                if (pictureContents.get(position - 1).selected) {
                    selected.setImageResource(R.drawable.xsy_picture_unselected);
                    selectedPictures.remove(pictureContents.get(position - 1));
                    // 按path匹配移除
                    for (int i = 0; i < selectedPictures.size(); i++) {
                        if (selectedPictures.get(i).path.equals(pictureContents.get(position - 1).path)) {
                            selectedPictures.remove(i);
                        }
                    }

                    pictureContents.get(position - 1).selected = false;
                    setResult(selectedPictures);
                } else {
                    File file = new File(pictureContents.get(position - 1).path);
                    // A missing or zero-length file cannot be selected; a toast is shown and the
                    // selection is left unchanged.
                    if (!file.exists() || file.length() <= 0) {
                        Toast.makeText(this, MultiLanStringUtil.getString(R.string.xsycscsdk_image_deleted), Toast.LENGTH_LONG).show();
                        return;
                    }
                    // With maxNumber 9, the ninth pick is accepted at size 8, and a tenth attempt
                    // at size 9 opens the limit banner.
                    if (selectedPictures.size() < maxNumber) {
                        selected.setImageResource(R.drawable.xsy_picture_selected);
                        pictureContents.get(position - 1).selected = true;
                        selectedPictures.add(pictureContents.get(position - 1));
                        setResult(selectedPictures);
                    } else {
                        picture_limit.setVisibility(View.VISIBLE);
                        // The banner hides itself after 2000 ms; the close button hides it sooner.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                picture_limit.setVisibility(View.GONE);
                            }
                        }, 2000);
                    }

                }
            }
            // Runs after every tap on the marker, so the send button and count always match
            // selectedPictures.
            changeBtn();

        } else if (id == R.id.send_button) {
            // Sends only with at least one selection and finishes at once; this result omits the
            // finish_activity extra.
            if (selectedPictures.size() > 0) {
                Intent intent = new Intent();
                intent.putExtra("selected", selectedPictures);
                intent.putExtra("camera_tag", getIntent().getLongExtra("camera_tag", 0));
                setResult(RESULT_OK, intent);
                finish();
            }
        } else if (id == R.id.close) {
            picture_limit.setVisibility(View.GONE);
        } else if (id == R.id.save_to_sd) {
            // Saving goes ahead only when external storage is readable and writable; otherwise a
            // toast is shown and the handler returns.
            if (FileUtils.isExternalStorageAvailabble() != FileUtils.EXTERNAL_STORAGE_READ_WRITE) {
                Toast t = Toast.makeText(this, "S", Toast.LENGTH_LONG);
                t.show();
                return;
            }

        } else if (id == R.id.back) {
            finish();
        }
    }

    /**
     * Records the current selection as the result without finishing, so leaving by back or a tap
     * still returns it; finish_activity false tells the receiver not to close its own screen.
     */
    protected void setResult(ArrayList<PictureContent> selectedPictures) {
        Intent intent = new Intent();
        intent.putExtra("selected", selectedPictures);
        intent.putExtra("camera_tag", getIntent().getLongExtra("camera_tag", 0));
        intent.putExtra("finish_activity", false);
        setResult(RESULT_OK, intent);
    }


    /**
     * Receives PictureContentsEvent deliveries but takes no action; the list is read in
     * receiveIntent instead.
     */
    public void onEvent(PictureContentsEvent event) {

    }
}
