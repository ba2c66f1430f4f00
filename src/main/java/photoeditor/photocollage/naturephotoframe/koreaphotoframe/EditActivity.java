/*
 * Builds a layered picture in editLayout from photos, a frame, clip arts and text stickers, then
 * renders it to a bitmap for sharing. LoadImageTask takes the bitmap already held in Glob.bitmap,
 * prepares frameBitmaps off the main thread and, back on the main thread, turns the bitmap into
 * the first masked ShapeView through addShape. Further photos come from the picker (request 5),
 * pass through CropActivity (request 9) and reach addShape the same way, while clip arts arrive
 * from SmileyActivity (request 3) and texts from AddtextActivity (request 2), each as another
 * child of editLayout. Every shape is recorded in the shared AppState.shapes list under its view
 * id, and tapping a shape sets selectedId and hasSelection, which the shape list needs before it
 * will re-mask that shape. Confirming hides all controls, captures editLayout into
 * Glob.final_bitmap and opens SharingActivity.
 */
package photoeditor.photocollage.naturephotoframe.koreaphotoframe;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import photoeditor.photocollage.naturephotoframe.koreaphotoframe.adapter.BgListAdapter;
import photoeditor.photocollage.naturephotoframe.koreaphotoframe.getter_setter.BgList;
import photoeditor.photocollage.naturephotoframe.koreaphotoframe.other.AppState;
import photoeditor.photocollage.naturephotoframe.koreaphotoframe.other.ClipArt;
import photoeditor.photocollage.naturephotoframe.koreaphotoframe.other.Glob;
import photoeditor.photocollage.naturephotoframe.koreaphotoframe.other.ShapeData;
import photoeditor.photocollage.naturephotoframe.koreaphotoframe.other.ShapeResources;
import photoeditor.photocollage.naturephotoframe.koreaphotoframe.shape.ShapeView;
import photoeditor.photocollage.naturephotoframe.koreaphotoframe.sticker.StickerTextView;
import photoeditor.photocollage.naturephotoframe.koreaphotoframe.sticker.StickerView;

/**
 * Receives clicks from the views wired with this activity in findViews, frame picks from
 * BgListAdapter through onBgItemClick, and rewarded video ad callbacks, which are all empty here.
 */
public class EditActivity extends AppCompatActivity
        implements View.OnClickListener,RewardedVideoAdListener, BgItemClickListener {


    LinearLayout addButton;
    LinearLayout shapeButton;
    LinearLayout frameButton;

    RecyclerView shapeRecycler;
    RecyclerView frameRecycler;

    LinearLayout opacityLayout;
    RelativeLayout editLayout;
    LinearLayout textButton;
    LinearLayout stickerButton;
    LinearLayout confirmButton;
    LinearLayout frameLayout;
    ImageView backFrameButton;

    ImageView backShapeButton;
    LinearLayout shapeLayout;
    LinearLayout navLayout;
    StickerTextView stickerText;
    ImageView frameImage;
    ImageView shapeTrigger;

    ShapeView shapeView;
    private RecyclerView.LayoutManager layoutManager;
    ClipArt clipArt;
    DiscreteSeekBar opacitySeekBar;
    ShapeAdapter shapeAdapter;
    FrameAdapter frameAdapter;
    private BgListAdapter bgAdapter;
    /**
     * maskBitmap and frameBitmap hold the last output and scaled mask of createMaskedBitmap, and
     * ShapeAdapter sets both to null after applying a new mask; currentBitmap is the photo of the
     * shape last added or tapped, and copiedBitmap is made from it once by copyCurrentBitmap.
     */
    Bitmap maskBitmap, currentBitmap, copiedBitmap, frameBitmap;
    /**
     * Assigned a new list by initFrameBitmaps on LoadImageTask's worker thread, then read by
     * showFrameBitmap and FrameAdapter.
     */
    ArrayList<Bitmap> frameBitmaps;
    private ArrayList<BgList> bgItems = new ArrayList<>();
    /**
     * The frame list is built from this array in order, so the item at list position i carries
     * frameIds[i]; adding a drawable here adds it to the list with no other change.
     */
    int[] frameIds = new int[]{R.drawable.frame1, R.drawable.frame2, R.drawable.frame3, R.drawable.frame4,
            R.drawable.frame5, R.drawable.frame6, R.drawable.frame7, R.drawable.frame8, R.drawable.frame9,
            R.drawable.frame10, R.drawable.frame11, R.drawable.frame12, R.drawable.frame13, R.drawable.frame14, R.drawable.frame15
            , R.drawable.frame16, R.drawable.frame17, R.drawable.frame18, R.drawable.frame19, R.drawable.frame20,
            R.drawable.frame21, R.drawable.frame22, R.drawable.frame23, R.drawable.frame24, R.drawable.frame25,
            R.drawable.frame26, R.drawable.frame27, R.drawable.frame28, R.drawable.frame29, R.drawable.frame30,
            R.drawable.frame31, R.drawable.frame32, R.drawable.frame33, R.drawable.frame34, R.drawable.frame35,
            R.drawable.frame36, R.drawable.frame37, R.drawable.frame38, R.drawable.frame39, R.drawable.frame40
            ,R.drawable.frame41,R.drawable.frame42,R.drawable.frame43,R.drawable.frame44,R.drawable.frame45,R.drawable.frame46,R.drawable.frame47,
            R.drawable.frame49,R.drawable.frame50};

    /**
     * Shape ids come from shapeCounter with pre-increment, so the first shape gets id 1 and the
     * second 2; clip art ids do the same with clipArtCounter, while text ids use post-increment
     * and start at 0. selectedId is the id of the last tapped shape and -1 after a background tap,
     * which ShapeAdapter treats as no target.
     */
    int selectedFrame = 0, selectedShape = 0, shapeCounter = 0, clipArtCounter = 0, textCounter = 0, selectedId = 0,
            selectedShapeIndex = 0, selectedFrameIndex = 0;

    /**
     * Stepped on each shape tap and wrapped so it stays 1 or 2: from 1 it goes to 2, from 2 it
     * reaches 3 and is reset to 1. Static, so the value carries over to later instances of this
     * activity.
     */
    public static int cycleIndex = 1;
    private BgList bgItem;



    /**
     * hasSelection is set true only by ShapeClickListener and cleared by adding a clip art or
     * text, by tapping one, or by tapping the background; the shape button and the shape list both
     * refuse to act while it is false. pendingShapeClick decides whether ShapeAdapter forwards a
     * click to shapeTrigger after re-masking.
     */
    boolean hasShapes = false, hasClipArts = false, hasTexts = false, hasSelection = false, pendingShapeClick = false;
    /**
     * Set from the picker result just before CropActivity is started, as a static so it can be
     * reached outside this instance.
     */
    public static Uri pickedImageUri;

    /**
     * Static copy of the position last passed to addClipArtFromCategory; it is stored before the
     * lookup, so it changes even when adding the clip art fails.
     */
    public static int pos;

    /**
     * Created and configured in onCreate as a non-cancelable dialog; being static, each new
     * instance of the activity replaces the value.
     */
    public static ProgressDialog progressDialog;



    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Called by the frame list with the drawable id of the tapped frame; only frameImage changes,
     * while the shapes, clip arts and texts in editLayout stay as they are.
     */
    @Override
    public void onBgItemClick(int imageId) {
        frameImage.setImageResource(imageId);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_edit);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading.....");
        progressDialog.setCancelable(false);




        // findViews has to run first, because it assigns the recyclers and editLayout used below
        // and by LoadImageTask's result step.
        findViews();
        // The task receives Glob.bitmap as it is at this moment, returns it unchanged from its
        // background step and adds it as the first shape when it finishes on the main thread.
        new LoadImageTask(this, Glob.bitmap).execute();
        shapeRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        shapeRecycler.setHasFixedSize(true);
        LinearLayoutManager shapeLayoutManager = new LinearLayoutManager(this);
        shapeLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager = new LinearLayoutManager(this);
        frameRecycler.setLayoutManager(layoutManager);
        layoutManager.scrollToPosition(0);
        // The horizontal manager set here replaces the one set two lines above, so frame items
        // scroll sideways.
        frameRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        frameRecycler.setHasFixedSize(true);
        bgAdapter = new BgListAdapter(bgItems, this, this);


        // One BgList per frameIds entry, added in array order, so the list position of a frame
        // equals its index in frameIds.
        for (int img : frameIds) {

            bgItem = new BgList();
            bgItem.setImg_id(img);

            bgItems.add(bgItem);
        }
        frameRecycler.setAdapter(bgAdapter);

    }

    /**
     * Renders the view, with its background or white, into a new bitmap.
     */
    private Bitmap captureView(View view) {
        // createBitmap throws if the view has not been laid out and its width or height is 0; the
        // only caller is the confirm dialog, reached after editLayout is on screen. ARGB_8888
        // takes 4 bytes per pixel, so a 1080 x 1440 view needs 1080 x 1440 x 4 = 6,220,800 bytes.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            // The white fill keeps transparent parts of the view white in the saved picture when
            // the view has no background drawable.
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Binds the layout's views to fields and wires their clicks, so it must run before anything
     * reads those fields. The add button, both back buttons and the three panels use this
     * activity's onClick; the other menu buttons and editLayout get listeners of their own.
     */
    private void findViews() {

        frameImage = (ImageView) findViewById(R.id.imageFrame);
        editLayout = (RelativeLayout) findViewById(R.id.relative_edit);
        frameRecycler = (RecyclerView) findViewById(R.id.recyclerViewFrame);
        shapeRecycler = (RecyclerView) findViewById(R.id.recyclerViewShape);

        navLayout = (LinearLayout) findViewById(R.id.layout_navigation_menu);
        shapeLayout = (LinearLayout) findViewById(R.id.layout_shape3);
        frameLayout = (LinearLayout) findViewById(R.id.layout_shape2);
        opacityLayout = (LinearLayout) findViewById(R.id.layout_opacity_shape);
        addButton = (LinearLayout) findViewById(R.id.btn_addNAVMENU);
        shapeButton = (LinearLayout) findViewById(R.id.btn_shapeNAVMENU);
        frameButton = (LinearLayout) findViewById(R.id.btn_frameNAVMENU);
        stickerButton = (LinearLayout) findViewById(R.id.btn_stickerNAVMENU);
        textButton = (LinearLayout) findViewById(R.id.btn_textNAVMENU);
        confirmButton = (LinearLayout) findViewById(R.id.btn_confirmNAVMENU);
        backShapeButton = (ImageView) findViewById(R.id.btn_back_shape);
        backFrameButton = (ImageView) findViewById(R.id.btn_back_frame);
        opacitySeekBar = (DiscreteSeekBar) findViewById(R.id.seekbar_opacity_shape);

        addButton.setOnClickListener(this);


        shapeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.d("TAG", "Shape Clicked...");
                Log.d("TAG", "get child count..." + editLayout.getChildCount());
                // A single child in editLayout means there is nothing else to choose from;
                // otherwise a shape must have been tapped, setting hasSelection, before the shape
                // panel replaces the nav bar.
                if (editLayout.getChildCount() == 1) {
                    Log.d("TAG", "get child count..." + editLayout.getChildCount());
                    MDToast.makeText(EditActivity.this, "Please Add More Shape", MDToast.LENGTH_SHORT,
                            0).show();
                    Log.d("TAG", "Shape Clicked..." + hasSelection);

                } else {
                    if (hasSelection) {
                        Log.d("TAG", "Shape Clicked..." + hasSelection);
                        navLayout.setVisibility(View.GONE);
                        shapeLayout.setVisibility(View.VISIBLE);
                    } else {
                        MDToast.makeText(EditActivity.this, "Please Tap to Select Image", MDToast.LENGTH_SHORT,
                                2).show();
                    }
                }
            }
        });

        frameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The frame panel opens without any selection check.
                navLayout.setVisibility(View.GONE);
                frameLayout.setVisibility(View.VISIBLE);
            }
        });

        stickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("TAG", "Sticker Clicked...");
                Intent intent = new Intent(EditActivity.this, SmileyActivity.class);
                // Request code 3 is handled in onActivityResult by adding a clip art from the
                // returned category and position.
                startActivityForResult(intent, 3);
            }
        });

        textButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("TAG", "Text Clicked...");
                // Controls of every shape, clip art and sticker are hidden before the text editor
                // opens.
                hideShapeControls();
                hideClipArtControls();
                hideStickerControls();
                Intent intent = new Intent(EditActivity.this, AddtextActivity.class);
                // Request code 2 brings the text and its style extras back to addText.
                startActivityForResult(intent, 2);
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("TAG", "Confirm menu Clicked...");
                AlertDialog.Builder confirmDialog = new AlertDialog.Builder(EditActivity.this);
                View view = LayoutInflater.from(EditActivity.this).inflate(R.layout.native_dialoglayout, null);
                TextView txtmessage = view.findViewById(R.id.txt_titleMessage);
                TextView txttitle = view.findViewById(R.id.txt_titleAlert);
                txttitle.setText(R.string.native_confirmationtitle);
                txtmessage.setText(R.string.native_confirmmessage);
                confirmDialog.setView(view);

                // The dialog can be closed only through its two buttons: YES hides all controls,
                // renders editLayout and opens SharingActivity, while CANCEL just dismisses it.
                confirmDialog.setCancelable(false);
                confirmDialog.setPositiveButton("YES", new ConfirmDialogListener(EditActivity.this));
                confirmDialog.setNegativeButton("CANCEL", new CancelDialogListener(EditActivity.this));
                confirmDialog.show();
            }
        });
        backShapeButton.setOnClickListener(this);
        backFrameButton.setOnClickListener(this);
        navLayout.setOnClickListener(this);
        shapeLayout.setOnClickListener(this);
        frameLayout.setOnClickListener(this);
        // A tap on the empty background clears the selection: the opacity panel and all controls
        // are hidden, hasSelection becomes false and selectedId -1, so the shape list ignores taps
        // until a shape is tapped again.
        editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                opacityLayout.setVisibility(LinearLayout.GONE);
                hideClipArtControls();
                hideShapeControls();
                hideStickerControls();
                if (shapeLayout.getVisibility() == View.VISIBLE || frameLayout.getVisibility() == View.VISIBLE) {
                    navLayout.setVisibility(View.GONE);
                } else {
                    navLayout.setVisibility(View.VISIBLE);
                }
                hasSelection = false;
                refreshOverlays();
                setSelectedId(-1);
                // Whichever branch ran above, this step leaves the nav bar visible.
                navLayout.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Dispatches by view id for the views registered with this activity in findViews.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_addNAVMENU:
                Log.d("TAG", "ADD IMAGE Clicked...");
                new PickImageListener(EditActivity.this);

                // The chooser opens on the internal media store; request code 5 makes
                // onActivityResult decode the image and send it on to CropActivity.
                Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "Complete action using"), 5);
                break;

            case R.id.btn_back_frame:
                Log.d("TAG", "back frame Clicked...");
                // Leaving a panel scrolls its list back to the first item, so the list starts
                // there the next time it opens.
                frameRecycler.scrollToPosition(0);
                frameLayout.setVisibility(View.GONE);
                navLayout.setVisibility(View.VISIBLE);
                break;

            case R.id.btn_back_shape:
                shapeRecycler.scrollToPosition(0);
                shapeLayout.setVisibility(View.GONE);
                navLayout.setVisibility(View.VISIBLE);
                break;

            case R.id.btn_confirmNAVMENU:
                Log.d("TAG", "Confirm menu Clicked...");
                AlertDialog.Builder confirmDialog = new AlertDialog.Builder(EditActivity.this);
                View dialogView = LayoutInflater.from(EditActivity.this).inflate(R.layout.native_dialoglayout, null);
                TextView txtmessage = dialogView.findViewById(R.id.txt_titleMessage);
                TextView txttitle = dialogView.findViewById(R.id.txt_titleAlert);
                txttitle.setText(R.string.native_confirmationtitle);
                txtmessage.setText(R.string.native_confirmmessage);
                confirmDialog.setView(dialogView);

                confirmDialog.setCancelable(false);
                confirmDialog.setPositiveButton("YES", new ConfirmDialogListener(EditActivity.this));
                confirmDialog.setNegativeButton("CANCEL", new CancelDialogListener(EditActivity.this));
                confirmDialog.show();
                break;

            case R.id.btn_frameNAVMENU:
                Log.d("TAG", "Frame Clicked...");
                navLayout.setVisibility(View.GONE);
                frameLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_shapeNAVMENU:
                Log.d("TAG", "Shape Clicked...");
                // Same checks as the shape button's own listener: a single child in editLayout or
                // no tapped shape keeps the panel closed.
                if (editLayout.getChildCount() == 1) {
                    MDToast.makeText(EditActivity.this, "Please Add More Shape", MDToast.LENGTH_SHORT,
                            0).show();
                    return;
                }
                if (hasSelection) {
                    navLayout.setVisibility(View.GONE);
                    shapeLayout.setVisibility(View.VISIBLE);
                } else {
                    MDToast.makeText(EditActivity.this, "Please Tap to Select Image", MDToast.LENGTH_SHORT,
                            2).show();
                }
                break;
            case R.id.btn_stickerNAVMENU:
                Log.d("TAG", "Sticker Clicked...");
                    Intent intent = new Intent(EditActivity.this, SmileyActivity.class);
                    startActivityForResult(intent, 3);


                break;

            case R.id.btn_textNAVMENU:
                Log.d("TAG", "Text Clicked...");

                hideShapeControls();
                hideClipArtControls();
                hideStickerControls();

                intent = new Intent(EditActivity.this, AddtextActivity.class);
                startActivityForResult(intent, 2);


                break;
            // Clears the selection as the background listener does; only clip art controls are
            // hidden directly, and refreshOverlays hides the rest once anything has been added.
            case R.id.relative_edit:
                Log.d("TAG", "Relative edit Clicked...");
                opacityLayout.setVisibility(LinearLayout.GONE);
                hideClipArtControls();
                if (shapeLayout.getVisibility() == View.VISIBLE || frameLayout.getVisibility() == View.VISIBLE) {
                    navLayout.setVisibility(View.GONE);
                } else {
                    navLayout.setVisibility(View.VISIBLE);
                }
                hasSelection = false;
                refreshOverlays();
                setSelectedId(-1);
                navLayout.setVisibility(View.VISIBLE);
                break;

        }
    }



    /**
     * Gives frameBitmaps a new list; LoadImageTask calls this on its worker thread before
     * displayResult, which reads the list's size.
     */
    private void initFrameBitmaps() {
        frameBitmaps = new ArrayList<Bitmap>();
        if (frameBitmaps.size() == 0) {
            for (int i = 0; i < 20; i++) {
            }
        }
    }

    /**
     * With an empty list nothing changes; an index past the end throws IndexOutOfBoundsException,
     * which is caught and reported with a toast.
     */
    private void showFrameBitmap(int frameIndex) {
        try {
            if (frameBitmaps.size() != 0) {
                frameImage.setImageBitmap(frameBitmaps.get(frameIndex));
            }
        } catch (Exception e) {
            MDToast.makeText(EditActivity.this, "Something Went Wrong", MDToast.LENGTH_SHORT,
                    3).show();
        }
    }

    /**
     * Clips bitmap with the mask at selectedShape, wraps the result in a new ShapeView added on
     * top of editLayout, and records a ShapeData holding the unclipped bitmap, the masked one and
     * the mask index under the view's id. Example: with shapeCounter at 1, the new view and its
     * record both get id 2, which ShapeClickListener and ShapeAdapter match on later taps.
     */
    private void addShape(Bitmap bitmap) {
        hideShapeControls();
        try {

            if (editLayout.getChildCount() != 0) {
                hideShapeControls();
            }
            // Set before masking so copyCurrentBitmap, called after this in displayResult, has a
            // bitmap to copy.
            this.currentBitmap = bitmap;

            Bitmap maskedBitmap = createMaskedBitmap(selectedShape, bitmap);
            shapeView = new ShapeView(EditActivity.this, maskedBitmap, opacitySeekBar, opacityLayout, navLayout, shapeLayout, frameLayout);
            editLayout.addView(shapeView);
            shapeCounter++;
            shapeView.setId(shapeCounter);
            ShapeData shapeData = new ShapeData();
            shapeData.setImageView(shapeView.getImageView());
            shapeData.setId(shapeCounter);
            shapeData.setOriginalBitmap(bitmap);
            shapeData.setMaskedBitmap(maskedBitmap);
            shapeData.setShapeIndex(selectedShape);
            shapeData.setCurrentBitmap(currentBitmap);
            // AppState.shapes is a static shared list; the record stays there until onDestroy
            // clears it.
            AppState.shapes.add(shapeData);
            hasShapes = true;
            // Hides the controls of all children, the new shape included, since hasShapes is now
            // true.
            refreshOverlays();
            shapeView.setOnClickListener(new ShapeClickListener(EditActivity.this));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies currentBitmap into a mutable ARGB_8888 bitmap on the first call only; later calls
     * keep that first copy even if currentBitmap has changed, and a null currentBitmap leaves
     * copiedBitmap untouched. Running out of memory during the copy is printed and copiedBitmap
     * stays null.
     */
    public void copyCurrentBitmap() {
        try {
            if (currentBitmap == null) {

                return;
            } else {
                if (copiedBitmap == null) {
                    copiedBitmap = currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
                }
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the id of the shape last tapped, or -1 after a background tap; ShapeAdapter uses it
     * to find the ShapeData to re-mask.
     */
    public int getSelectedId() {
        return selectedId;
    }

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;

    }

    /**
     * Only direct children of editLayout are checked.
     */
    public void hideShapeControls() {
        for (int i = 0; i < editLayout.getChildCount(); i++) {
            if (editLayout.getChildAt(i) instanceof ShapeView) {
                ((ShapeView) editLayout.getChildAt(i)).hideControls();
            }
        }
    }

    /**
     * Clips the source bitmap to the shape mask at the given index.
     */
    private Bitmap createMaskedBitmap(int shapeIndex, Bitmap sourceBitmap) {
        // The photo is drawn at the origin and the stretched mask over it, and the canvas output
        // is kept in maskBitmap and returned. If the source is null or memory runs out, the method
        // returns whatever maskBitmap already held, which may be null or an earlier result.
        // shapeIndex must be a valid index into ShapeResources.shapeMaskIds; otherwise
        // ArrayIndexOutOfBoundsException passes up to the caller.
        if (sourceBitmap != null) {
            try {
                int width = sourceBitmap.getWidth();
                int height = sourceBitmap.getHeight();
                maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Bitmap shapeFrame = BitmapFactory.decodeResource(getResources(), ShapeResources.shapeMaskIds[shapeIndex]);
                // Filtered scaling stretches the mask to exactly width x height so mask and photo
                // pixels line up one to one; a 500 x 300 photo gets a 500 x 300 mask whatever the
                // mask resource's own size.
                frameBitmap = Bitmap.createScaledBitmap(shapeFrame, width, height, true);

                Canvas canvas = new Canvas(maskBitmap);

                Paint frameBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                // DST_IN keeps the destination, the photo, and multiplies its alpha by the mask's
                // alpha: a mask pixel with alpha 0 clears the photo pixel, alpha 255 keeps it, and
                // alpha 128 leaves it about half transparent.
                frameBitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

                // The photo must be drawn first, because DST_IN only acts on what is already on
                // the canvas.
                canvas.drawBitmap(sourceBitmap, 0, 0, null);
                canvas.drawBitmap(frameBitmap, 0, 0, frameBitmapPaint);
                frameBitmapPaint.setXfermode(null);
                frameBitmapPaint.setStyle(Paint.Style.STROKE);

            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
        return maskBitmap;
    }

    /**
     * Any result other than RESULT_OK returns here, so the branches below run only for completed
     * activities. Request 2 adds text, 3 adds a clip art, 5 decodes a picked image and starts
     * CropActivity as request 9, and 9 adds Glob.bitmap as a shape.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                // Extra names must match the ones AddtextActivity puts; a missing int extra
                // becomes 0, a missing flag false, and a missing text null.
                String addedText = data.getStringExtra("TEXT");
                int select_text_clr = data.getIntExtra("TEXT_COLOR", 0);
                int select_text_pos = data.getIntExtra("TEXT_TYPEFACE_POS", 0);
                int select_text_pattern_pos = data.getIntExtra("TEXT_PATTERN_POS", 0);
                boolean is_select_pattern = data.getBooleanExtra("TEXT_PATTERN_ENABLED", false);
                int select_text_shader_pos = data.getIntExtra("TEXT_SHADER_POS", 0);
                boolean is_select_shader = data.getBooleanExtra("TEXT_SHADER_ENABLED", false);
                addText(addedText, select_text_clr, select_text_pos, select_text_pattern_pos, is_select_pattern,
                        select_text_shader_pos, is_select_shader);


            }
            return;
        }
        if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                // The category name is expected to be "1" to "8", matching the branches in
                // addClipArtFromCategory.
                String shapeCatagoryName = data.getStringExtra("CATAGORY_NAME");
                int shapeCatagoryImagePosition = data.getIntExtra("SELECT_SMILEY_POSITION", 0);
                addClipArtFromCategory(shapeCatagoryName, shapeCatagoryImagePosition);

            }
            return;
        }
        if (requestCode == 5) {

            // The picked image is resolved to a file path through the DATA column and decoded from
            // that path; without one it is decoded from the provider's stream.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            String imgDecodableString = null;
            // Get the cursor
            Cursor cursor = getContentResolver().query(data.getData(), filePathColumn, null, null, null);
            if (cursor != null) {
                try {
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    // Move to first row
                    if (cursor.moveToFirst() && columnIndex != -1) {
                        imgDecodableString = cursor.getString(columnIndex);
                    }
                } finally {
                    cursor.close();
                }
            }
            if (imgDecodableString != null) {
                // decodeFile returns null when the file can't be decoded, and that null is stored
                // in Glob.bitmap as well.
                Glob.bitmap = BitmapFactory.decodeFile(imgDecodableString);
            } else {
                // The stream is closed by try-with-resources; if it can't be opened the method
                // returns before CropActivity starts.
                try (InputStream stream = getContentResolver().openInputStream(data.getData())) {
                    Glob.bitmap = BitmapFactory.decodeStream(stream);
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
            }
            pickedImageUri = data.getData();
            // Request 9 is handled below by adding Glob.bitmap, as it stands when CropActivity
            // returns OK, as a new shape.
            startActivityForResult(new Intent(EditActivity.this, CropActivity.class), 9);


            return;
        }
        if (requestCode == 9) {
            addShape(Glob.bitmap);

            return;
        }


    }

    /**
     * An exception from any child ends the loop, so children after it keep their controls.
     */
    public void hideStickerControls() {
        for (int i = 0; i < this.editLayout.getChildCount(); i++) {
            try {
                if (this.editLayout.getChildAt(i) instanceof StickerView) {
                    ((StickerView) this.editLayout.getChildAt(i)).setControlItemsHidden();
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

        }
    }

    /**
     * Picks a clip art drawable id from the category array named "1" to "8" at position and adds
     * it. Example: "3" with position 4 reads ShapeResources.clipArtCategory3[4]. Any other name
     * leaves clipArtId null, and unboxing it for getDrawable throws NullPointerException, which is
     * caught and printed so nothing is added; an out-of-range position is caught the same way.
     */
    private void addClipArtFromCategory(String catagoryName, int position) {
        pos = position;

        try {
            Integer clipArtId = null;
            if (catagoryName.equalsIgnoreCase("1")) {
                clipArtId = ShapeResources.clipArtCategory1[position];
            } else if (catagoryName.equalsIgnoreCase("2")) {
                clipArtId = ShapeResources.clipArtCategory2[position];
            } else if (catagoryName.equalsIgnoreCase("3")) {
                clipArtId = ShapeResources.clipArtCategory3[position];
            } else if (catagoryName.equalsIgnoreCase("4")) {
                clipArtId = ShapeResources.clipArtCategory4[position];
            } else if (catagoryName.equalsIgnoreCase("5")) {
                clipArtId = ShapeResources.clipArtCategory5[position];
            } else if (catagoryName.equalsIgnoreCase("6")) {
                clipArtId = ShapeResources.clipArtCategory6[position];
            } else if (catagoryName.equalsIgnoreCase("7")) {
                clipArtId = ShapeResources.clipArtCategory7[position];
            } else if (catagoryName.equalsIgnoreCase("8")) {
                clipArtId = ShapeResources.clipArtCategory8[position];
            }
            addClipArt(ContextCompat.getDrawable(getApplicationContext(), clipArtId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the drawable as a new ClipArt on top of editLayout; its id comes from pre-incrementing
     * clipArtCounter, so the first is 1. Adding one clears hasSelection, so the shape panel needs
     * a fresh shape tap.
     */
    private void addClipArt(Drawable drawable) {
        try {
            clipArt = new ClipArt(EditActivity.this, drawable, opacitySeekBar, navLayout, opacityLayout, shapeLayout, frameLayout);
            this.editLayout.addView(this.clipArt);
            this.hasSelection = false;
            this.hasClipArts = true;
            this.clipArt.setId(++this.clipArtCounter);
            refreshOverlays();
            // The listener is set after refreshOverlays has hidden the controls of all children.
            this.clipArt.setOnClickListener(new ClipArtClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a StickerTextView with the text, colour, font, pattern and colour-effect settings
     * returned by AddtextActivity and adds it centred in editLayout. fontIndex selects a file name
     * from AppState.fontNames under the assets folder "style/", so index 2 loads "style/" +
     * AppState.fontNames[2]. A missing font file or a bad index throws inside the try before
     * addView, so the error is printed and no text is added.
     */
    private void addText(String text, int color, int fontIndex, int patternIndex, boolean patternEnable, int colorEffectIndex, boolean colorEffectEnable) {
        try {
            stickerText = new StickerTextView(EditActivity.this, opacitySeekBar, opacityLayout, navLayout, shapeLayout, frameLayout);
            stickerText.settext(text);
            stickerText.settextcolor(color);
            stickerText.settypeface(Typeface.createFromAsset(getAssets(), "style/" + AppState.fontNames[fontIndex]));
            stickerText.setshader(patternIndex, patternEnable);
            stickerText.setColorCombinationShaderAddText(colorEffectIndex, colorEffectEnable);
            // A fixed 400x250 pixel box, centred in the parent.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(400, 250);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            this.editLayout.addView(stickerText, params);
            // Post-increment gives the first text id 0 and the next 1.
            stickerText.setId(this.textCounter++);
            this.hasTexts = true;
            this.hasSelection = false;
            refreshOverlays();
            stickerText.setOnClickListener(new StickerClickListener(this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Opens StartingActivity without calling super, so the back key by itself does not finish
        // this activity.
        Intent intent = new Intent(EditActivity.this, StartingActivity.class);
        startActivity(intent);
    }

    /**
     * Lists the shape masks; tapping one re-masks the shape named by selectedId with the mask at
     * that position and updates its ShapeData. The item count follows the shapeIds array while
     * thumbnails come from ShapeResources.shapeThumbIds, so that array needs at least as many
     * entries.
     */
    public class ShapeAdapter extends RecyclerView.Adapter<ShapeAdapter.ShapeViewHolder> {
        public int ads;
        final EditActivity activity;
        private Context context;
        private Integer[] shapeIds;

        public class ShapeViewHolder extends RecyclerView.ViewHolder {
            final ShapeAdapter adapter;
            ImageView imageView;

            ShapeViewHolder(ShapeAdapter adapter, View itemView) {
                super(itemView);
                this.adapter = adapter;
                this.imageView = itemView.findViewById(R.id.gallery_shape_imageview);
            }
        }


        public ShapeAdapter(EditActivity activity, Context context, Integer[] shapesArray) {
            this.activity = activity;
            this.context = context;
            this.shapeIds = shapesArray;
        }

        public ShapeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_shape_row, parent, false);
            return new ShapeViewHolder(this, view);
        }

        public void onBindViewHolder(ShapeViewHolder holder, int position) {
            Glide.with(context).load(ShapeResources.shapeThumbIds[position]).into(holder.imageView);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Bitmap mask_shape;
                    try {
                        // Three checks stop the tap: a single child in editLayout, no shape tapped
                        // since the last clear, or selectedId -1.
                        int shapeId = activity.getSelectedId();
                        if (activity.editLayout.getChildCount() == 1) {
                            MDToast.makeText(EditActivity.this, "Please Add More Shape", MDToast.LENGTH_SHORT, 0).show();
                            return;
                        } else if (!activity.hasSelection) {
                            MDToast.makeText(EditActivity.this, "Please Tap to Select Image", MDToast.LENGTH_SHORT, 0).show();
                            return;
                        } else if (shapeId == -1) {

                            return;
                        } else {
                            // Finds the record whose id equals the tapped ShapeView's id, as
                            // assigned in addShape.
                            for (int i = 0; i < AppState.shapes.size(); i++) {
                                if (AppState.shapes.get(i).getId() == shapeId) {
                                    ShapeData shapeData = AppState.shapes.get(i);
                                    // getAdapterPosition is read at tap time, so the stored index
                                    // matches the row as it is now, not as it was when bound.
                                    AppState.shapes.get(i).setShapeIndex(holder.getAdapterPosition());
                                    // The mask is applied to the shape's original bitmap, so the
                                    // old shape's clipping does not stay.
                                    mask_shape = activity.createMaskedBitmap(shapeData.getShapeIndex(), shapeData.getOriginalBitmap());
                                    ImageView imageView = shapeData.getImageView();
                                    imageView.setImageBitmap(mask_shape);

                                    // The shape's image view needs a background drawable; its
                                    // alpha is set from the opacity seek bar's progress, and
                                    // setAlpha takes values from 0 to 255.
                                    imageView.getBackground().setAlpha(activity.opacitySeekBar.getProgress());
                                    if (pendingShapeClick) {
                                        shapeTrigger.performClick();
                                    }
                                    // The activity's references to the mask output are dropped;
                                    // the image view keeps the new bitmap through mask_shape, and
                                    // a later failed createMaskedBitmap returns null rather than
                                    // this bitmap.
                                    if (activity.maskBitmap != null) {
                                        activity.maskBitmap = null;
                                        activity.frameBitmap = null;
                                    }
                                }
                            }
                        }
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        public int getItemCount() {
            return this.shapeIds.length;
        }

    }

    /**
     * Lists frameBitmaps as 250 x 100 thumbnails; a tap stores the position in selectedFrameIndex
     * and shows that frame through showFrameBitmap.
     */
    public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameViewHolder> {
        final EditActivity activity;
        Context context;
        ArrayList<Bitmap> bitmaps;

        public class FrameViewHolder extends RecyclerView.ViewHolder {
            final FrameAdapter adapter;
            ImageView imageView;

            public FrameViewHolder(FrameAdapter adapter, View itemView) {
                super(itemView);
                this.adapter = adapter;
                this.imageView = itemView.findViewById(R.id.gallery_frame_imageview);
            }
        }


        public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateViewHolder(parent, viewType);
        }

        public void onBindViewHolder(FrameViewHolder holder, int position) {
            Bitmap thumbBitmap = bitmaps.get(position);
            // A new scaled bitmap is made on each bind, without filtering.
            Bitmap bitmap = Bitmap.createScaledBitmap(thumbBitmap, 250, 100, false);
            holder.imageView.setImageBitmap(bitmap);
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                FrameAdapter adapter;

                public void onClick(View v) {
                    adapter.activity.selectedFrameIndex = position;
                    adapter.activity.showFrameBitmap(position);
                }
            });
        }

        public int getItemCount() {
            return this.bitmaps.size();
        }

        public FrameAdapter(EditActivity activity, Context context) {
            this.activity = activity;
            this.context = context;
            // Keeps the list object frameBitmaps refers to now; if initFrameBitmaps later assigns
            // a new list, this adapter still reads the old one.
            this.bitmaps = activity.frameBitmaps;
        }

        public FrameViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_frame_row, parent, false);
            return new FrameViewHolder(this, view);
        }
    }

    /**
     * AsyncTask with raw types: onPreExecute shows a non-cancelable dialog on the main thread,
     * doInBackground runs loadBitmap on a worker thread, and onPostExecute hands the result to
     * displayResult on the main thread.
     */
    class LoadImageTask extends AsyncTask {
        final EditActivity activity;
        ProgressDialog loadingDialog;
        private Bitmap bitmap;

        public LoadImageTask(EditActivity activity, Bitmap bitmap) {
            this.activity = activity;
            this.bitmap = bitmap;
        }

        public void onPreExecute() {
            super.onPreExecute();
            this.loadingDialog = new ProgressDialog(this.activity);
            this.loadingDialog.setMessage("Please wait while loading image...");
            this.loadingDialog.show();
            this.loadingDialog.setCancelable(false);
            this.loadingDialog.setCanceledOnTouchOutside(false);
        }

        /**
         * Runs on the worker thread: sets up frameBitmaps there and returns the bitmap given to
         * the constructor, or null if that was null.
         */
        public Bitmap loadBitmap(Object... data) {
            Bitmap bitmap = null;
            try {
                this.activity.initFrameBitmaps();


                bitmap = this.bitmap;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        /**
         * On a non-null result it shows the selected frame, adds the bitmap as the first shape,
         * builds the frame adapter only if frame bitmaps exist, attaches a shape adapter when
         * masks exist, and copies currentBitmap. The copy has to follow addShape, which sets
         * currentBitmap; before it the field is null and nothing would be copied.
         */
        protected void displayResult(Bitmap result) {
            if (result != null) {

                activity.showFrameBitmap(this.activity.selectedFrame);
                this.activity.addShape(result);
                if (this.activity.frameBitmaps.size() != 0) {
                    this.activity.frameAdapter = new FrameAdapter(EditActivity.this, this.activity);
                }
                if (ShapeResources.shapeMaskIds.length > 0) {
                    this.activity.shapeAdapter = new ShapeAdapter(this.activity, this.activity.getApplicationContext(), ShapeResources.shapeMaskIds);
                    this.activity.shapeRecycler.setAdapter(this.activity.shapeAdapter);
                }
                this.activity.copyCurrentBitmap();
            } else {
                MDToast.makeText(EditActivity.this, "Something Went Wrong", MDToast.LENGTH_SHORT,
                        3).show();
            }
            // The loading dialog is dismissed on both paths, including after the error toast.
            if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
                this.loadingDialog.dismiss();
            }
        }

        public Object doInBackground(Object[] params) {
            return loadBitmap(params);
        }

        public void onPostExecute(Object result) {
            displayResult((Bitmap) result);
        }
    }

    /**
     * YES button handler: hides the controls of every shape, sticker and clip art first so none of
     * them appear in the captured picture, then stores the render of editLayout in
     * Glob.final_bitmap and opens SharingActivity.
     */
    class ConfirmDialogListener implements DialogInterface.OnClickListener {
        final EditActivity activity;

        ConfirmDialogListener(EditActivity activity) {
            this.activity = activity;
        }

        public void onClick(DialogInterface dialog, int which) {
            try {
                this.activity.hideShapeControls();
                this.activity.hideStickerControls();
                this.activity.hideClipArtControls();
                Glob.final_bitmap = captureView(EditActivity.this.editLayout);
                EditActivity.this.startActivity(new Intent(EditActivity.this, SharingActivity.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The dialog is dismissed even when capturing failed.
            dialog.dismiss();
        }
    }

    /**
     * CANCEL button handler: closes the dialog and leaves the picture unchanged.
     */
    class CancelDialogListener implements DialogInterface.OnClickListener {
        final EditActivity activity;

        CancelDialogListener(EditActivity activity) {
            this.activity = activity;
        }

        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

    /**
     * Opens the image chooser with request code 5, the same code as the add button, but only when
     * external storage is mounted.
     */
    class PickImageListener implements View.OnClickListener {
        final EditActivity activity;

        PickImageListener(EditActivity activity) {
            this.activity = activity;
        }

        public void onClick(View v) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                Intent pickImageIntent = new Intent();
                pickImageIntent.setType("image/*");
                pickImageIntent.setAction(Intent.ACTION_PICK);
                this.activity.startActivityForResult(Intent.createChooser(pickImageIntent, this.activity.getApplicationContext().getString(R.string.selectfrom)), 5);
            }
        }
    }

    /**
     * Attached to each ShapeView in addShape. A tap marks a selection, hides all controls, closes
     * the opacity panel and loads the tapped shape's current bitmap and mask index by matching its
     * id.
     */
    class ShapeClickListener implements View.OnClickListener {

        final EditActivity activity;

        ShapeClickListener(EditActivity activity) {
            this.activity = activity;
        }

        public void onClick(View v) {
            cycleIndex++;
            if (cycleIndex >= 3) {
                cycleIndex = 1;
            }
            // hasSelection set here, with selectedId set below, is what the shape button and
            // ShapeAdapter check before acting.
            activity.hasSelection = true;
            activity.refreshOverlays();
            if (this.activity.opacityLayout.getVisibility() == View.VISIBLE) {
                this.activity.opacityLayout.setVisibility(View.GONE);
                this.activity.navLayout.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < AppState.shapes.size(); i++) {
                if (AppState.shapes.get(i).getId() == v.getId()) {
                    this.activity.setSelectedId(v.getId());
                    ShapeData shape = AppState.shapes.get(i);
                    this.activity.currentBitmap = shape.getCurrentBitmap();
                    this.activity.selectedShapeIndex = shape.getShapeIndex();

                }
            }
        }
    }

    /**
     * Tapping a clip art clears hasSelection, so the shape panel and list need a shape tap again.
     */
    class ClipArtClickListener implements View.OnClickListener {
        final EditActivity activity;

        ClipArtClickListener(EditActivity activity) {
            this.activity = activity;
        }

        public void onClick(View v) {
            this.activity.hasSelection = false;
            if (this.activity.opacityLayout.getVisibility() == View.VISIBLE) {
                this.activity.opacityLayout.setVisibility(View.GONE);
                this.activity.navLayout.setVisibility(View.VISIBLE);
            }
            this.activity.refreshOverlays();
        }
    }

    /**
     * Same as for clip arts: tapping a text sticker clears the shape selection and hides all
     * controls.
     */
    class StickerClickListener implements View.OnClickListener {
        final EditActivity activity;

        StickerClickListener(EditActivity activity) {
            this.activity = activity;
        }

        public void onClick(View v) {
            this.activity.hasSelection = false;
            if (this.activity.opacityLayout.getVisibility() == View.VISIBLE) {
                this.activity.opacityLayout.setVisibility(View.GONE);
                this.activity.navLayout.setVisibility(View.VISIBLE);
            }
            this.activity.refreshOverlays();
        }
    }

    /**
     * A new FrameAdapter is made on each resume and kept in frameAdapter; it reads frameBitmaps as
     * it stands at that moment.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            this.frameAdapter = new FrameAdapter(EditActivity.this, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the controls of all shapes, clip arts and stickers once any has been added.
     */
    private void refreshOverlays() {
        // hasTexts, hasShapes and hasClipArts are set by addText, addShape and addClipArt and are
        // not cleared in this class, so after the first addition every call hides all controls.
        if (this.hasTexts || this.hasShapes || this.hasClipArts) {
            hideShapeControls();
            hideClipArtControls();
            hideStickerControls();
        }
    }

    /**
     * Only direct children of editLayout that are ClipArt views are affected.
     */
    public void hideClipArtControls() {
        for (int i = 0; i < this.editLayout.getChildCount(); i++) {
            if (this.editLayout.getChildAt(i) instanceof ClipArt) {
                ((ClipArt) this.editLayout.getChildAt(i)).hideControls();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleanup runs only when shape records exist; clearing the static AppState.shapes keeps
        // this instance's records from being matched by ids in a later instance, whose counters
        // start again at 1.
        if (AppState.shapes.size() != 0) {
            AppState.shapes.clear();
            frameBitmaps.clear();
            this.currentBitmap = null;
            copiedBitmap = null;
            this.hasSelection = false;
            this.selectedShapeIndex = 0;

        }
    }

    /**
     * The rewarded video callbacks are required by the listener interface and do nothing here.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {

    }

    @Override
    public void onRewardedVideoAdClosed() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }
}
