/*
 * Photo editor screen that shows the shared photo from Ac_EditPhoto in img_cutter, where
 * MultiTouchListener moves it, over the background image view img_frame_sel. The user can pick a
 * background colour, gallery picture or bundled picture, filter that background, add image
 * stickers and text stickers, fade fram_lay, and save it. onCreate wires the views and lists, and
 * onClick switches between the bottom panels. TextDailog builds a styled text preview that
 * getbitmap turns into bimp_txt for addStickerView. download draws fram_lay into a JPEG file and
 * starts Ac_ShareImage. Static fields (editor_state, bit_photo, img_uri, uri_saved,
 * im_effect_index) are shared with other screens, and c_stick and img_edtview track which sticker
 * of each kind is in edit mode.
 */
package com.valtelor.changer.aas;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.Point;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtelor.changer.aas.Ass_Adapter.add_effect;
import com.valtelor.changer.aas.Ass_Adapter.add_font;
import com.valtelor.changer.aas.Ass_Adapter.add_frame;
import com.valtelor.changer.aas.Ass_Adapter.add_sticker;
import com.valtelor.changer.aas.Ass_Adapter.img_effect;
import com.valtelor.changer.aas.Ass_Helper.FrameItemClickListener;
import com.valtelor.changer.aas.Ass_Helper.MultiTouchListener;
import com.valtelor.changer.aas.Ass_Helper.OnTouch;
import com.valtelor.changer.aas.Ass_Sticker.Image_EditView;
import com.valtelor.changer.aas.Ass_Sticker.Image_Sticker;
import com.valtelor.changer.aas.Ass_disclose.Ass_Fonts;
import com.valtelor.changer.aas.Ass_disclose.Ass_grediant;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

/**
 * Editor activity that is its own click handler for the tool buttons, its own background-list
 * callback (onframeItemClick) and its own effect-list callback (OnEffectItemClick).
 */
@SuppressWarnings("deprecation")
public class Ac_Font_Editor extends AppCompatActivity implements View.OnClickListener,
        FrameItemClickListener,add_effect.OnrvEffectItemClick {


    /**
     * Image sticker now in edit mode, or null before the first sticker; setCurrentEdit and the
     * sticker's onEdit callback replace it, and removeBorder and download turn its edit mode off.
     */
    Image_Sticker c_stick;
    HListView h_list_sticker;
    RelativeLayout rel_recycle;
    LinearLayout lin_lay1, lin_lay2, lin_lay3, lin_lay4, lin_lay5, lin_lay6;
    FrameLayout fram_lay;
    /**
     * Picture last loaded from the gallery result (request 9) and shown in img_frame_sel.
     */
    private Bitmap bitmap;
    RelativeLayout real_main;
    ImageView img_save, img_frame_sel, img_back;
    SeekBar seek_under;
    RecyclerView recy_bg;
    private RecyclerView.LayoutManager framelayoutManager;
    /**
     * Scratch item reused while onCreate fills list_serialize, one new object per entry of img_id.
     */
    private Ac_Serialize_image dlist;
    private add_frame frameListAdapter;
    /**
     * Data list of the background strip; onCreate adds one item per img_id entry, in the same
     * order.
     */
    private ArrayList<Ac_Serialize_image> list_serialize = new ArrayList<>();
    /**
     * Background colour, white at first. It is the starting colour of both colour pickers and
     * changes only in changeBackgroundColor.
     */
    private int int_bgcolor = Color.WHITE;

    private InterstitialAd interstitial;
    private AdRequest interstitialRequest;
    private AdView mAdView;

    /**
     * Index of the effect last chosen in OnEffectItemClick, kept static so other code can read it
     * without a reference to this activity.
     */
    public static int im_effect_index;
    /**
     * Text sticker now in edit mode, or null before the first one; setCurrentEditForText and the
     * sticker's onEdit callback replace it.
     */
    public Image_EditView img_edtview;
    RelativeLayout rel_effect;
    private RecyclerView rv_effect;
    private add_effect adapt_effect;

    private ImageView img_cutter;

    /**
     * img_uri holds the picture chosen in the gallery; uri_saved is filled by the media scanner
     * callback after a save.
     */
    public static Uri img_uri, uri_saved;
    /**
     * Reference to Ac_EditPhoto.bit_photo, read in onCreate and again when request 5 returns.
     */
    public static Bitmap bit_photo;

    /**
     * Bitmap of the dialog's text preview; it must be set before addStickerView runs, which reads
     * it.
     */
    public Bitmap bimp_txt;
    /**
     * edt_txtt, txt_lob and str belong to the activity but are filled by TextDailog; str holds the
     * last text confirmed with txt_done.
     */
    public EditText edt_txtt;
    public TextDailog txt_dialogr;
    public TextView txt_lob;
    public String str;

    /**
     * Effect names for the effect strip; positions 0 to 22 match the indices OnEffectItemClick
     * dispatches on, so the order of both must stay in step.
     */
    String[] all_efect = { "None", "Flea", "HueFilter1", "SaturationFilter2",
            "ShadingFilter", "Snow", "Contrast1", "SepiaToningEffect1",
            "SepiaToningEffect2", "SepiaToningEffect3", "SepiaToningEffect4",
            "ColorDepth1", "ColorDepth3", "ColorFilter5", "Gama2", "Grey",
            "Invert", "emboss", "engrave", "MeanRemoval", "Effect1", "Effect2",
            "Effect3" };
    /**
     * Background strip entries. Positions 0 and 1 are the colour and gallery tiles that
     * onframeItemClick treats as commands, and every later entry is drawn as a background, so the
     * first two must stay in place.
     */
    int[] img_id = new int[]{R.mipmap.ac_color, R.mipmap.ac_gallery_main,
            R.mipmap.acc_bg9, R.mipmap.acc_bg1, R.mipmap.acc_bg2, R.mipmap.acc_bg3, R.mipmap.acc_bg4,
            R.mipmap.acc_bg5, R.mipmap.acc_bg6, R.mipmap.acc_bg7, R.mipmap.acc_bg8,
            R.mipmap.ac_bg1, R.mipmap.acc_bg10, R.mipmap.acc_bg11, R.mipmap.acc_bg12, R.mipmap.acc_bg13, R.mipmap.acc_bg14};


    /**
     * Static mode flag: set to 2 when the crop screen is opened or returns and to 1 when saving
     * starts.
     */
    public static int editor_state;
    /**
     * All stickers and text stickers added to fram_lay, in the order used for bring-to-front;
     * delete callbacks remove entries and onTop moves an entry to the end.
     */
    public ArrayList<View> array_view = new ArrayList<>();

    /**
     * Shared callback that takes the current image sticker and text sticker out of edit mode; it
     * is handed to MultiTouchListener and called on touches of real_main.
     */
    OnTouch onTouch = new OnTouch() {
        @Override
        public void removeBorder() {
            // Both fields are null until a sticker of that kind exists, hence the checks.
            if (c_stick != null)
                c_stick.setInEdit(false);
            if (img_edtview != null)
                img_edtview.setInEdit(false);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Ac_EditPhoto.bit_photo is a static bitmap shared between screens. It is read here at
        // creation and again when request 5 returns.
        My_Path.bit_edi1 = Ac_EditPhoto.bit_photo;

        // The content view must be set before setupviews and every findViewById below.
        setContentView(R.layout.aas_font_editor_compare);

        // Banner ad at the bottom of the screen, loaded once per creation.
        mAdView = findViewById(R.id.adView1);

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        interstitialRequest = new AdRequest.Builder()
                .build();

        // The interstitial is loaded here so that isLoaded can be true by the time the user
        // presses back.
        interstitial = new InterstitialAd(getApplicationContext());
        interstitial.setAdUnitId(Ad_Constant.ADMOB_INTERSTITIAL);
        interstitial.loadAd(interstitialRequest);

        // Closing the interstitial leads to Ac_Start, so both branches of the back action end on
        // that screen.
        interstitial.setAdListener(new AdListener() {
            public void onAdClosed() {
                Intent intent = new Intent(Ac_Font_Editor.this, Ac_Start.class);
                startActivity(intent);
            }
        });


        // setupviews must run before img_cutter and recy_bg are used just below, since they are
        // null until it binds them.
        setupviews();

        bit_photo = Ac_EditPhoto.bit_photo;
        // The photo is shown before MultiTouchListener is attached to the same view further down.
        img_cutter.setImageBitmap(bit_photo);

        framelayoutManager = new LinearLayoutManager(this);
        framelayoutManager.scrollToPosition(0);
        recy_bg.setLayoutManager(framelayoutManager);

        // The horizontal manager is the one actually attached to recy_bg.
        recy_bg.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));
        recy_bg.setHasFixedSize(true);
        frameListAdapter = new add_frame(list_serialize, this,
                getApplicationContext());
        // Turns each resource id into a list item, so position n in the strip is img_id[n].
        for (int s1 : img_id) {
            dlist = new Ac_Serialize_image();
            dlist.setImg_id(s1);
            list_serialize.add(dlist);
        }

        recy_bg.setAdapter(frameListAdapter);
        framelayoutManager = new LinearLayoutManager(this);
        framelayoutManager.scrollToPosition(0);

        // Drag and scale gestures on the photo; the onTouch callback lets the listener clear
        // sticker edit modes on those touches.
        img_cutter.setOnTouchListener(new MultiTouchListener(onTouch));

        // A touch on the empty editor area clears both edit modes; returning false leaves the
        // event unconsumed.
        real_main.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                onTouch.removeBorder();
                return false;
            }
        });

        rv_effect = findViewById(R.id.rv_effect);
        rv_effect.setHasFixedSize(true);
        rv_effect.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));
        // The activity is passed as the item-click callback, so taps come back to
        // OnEffectItemClick with the tapped index.
        adapt_effect = new add_effect(this, this, all_efect);
        rv_effect.setAdapter(adapt_effect);

    }

    /**
     * Binds every view field and registers this activity as click listener for the six tool
     * buttons, save and back; it has to run before any of these fields is read.
     */
    public void setupviews() {

        lin_lay4 = findViewById(R.id.lin_lay4);
        lin_lay4.setOnClickListener(this);

        lin_lay3 = findViewById(R.id.lin_lay3);
        lin_lay3.setOnClickListener(this);

        lin_lay5 = findViewById(R.id.lin_lay5);
        lin_lay5.setOnClickListener(this);

        lin_lay2 = findViewById(R.id.lin_lay2);
        lin_lay2.setOnClickListener(this);

        lin_lay6 = findViewById(R.id.lin_lay6);
        lin_lay6.setOnClickListener(this);

        lin_lay1 = findViewById(R.id.lin_lay1);
        lin_lay1.setOnClickListener(this);

        fram_lay = findViewById(R.id.fram_lay);
        real_main = findViewById(R.id.real_main);

        img_frame_sel = findViewById(R.id.img_frame_sel);

        img_save = findViewById(R.id.img_save);
        img_save.setOnClickListener(this);

        img_cutter = findViewById(R.id.img_cutter);

        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(this);

        recy_bg = findViewById(R.id.recy_bg);
        seek_under = findViewById(R.id.seek_under);
        rel_effect = findViewById(R.id.rel_effect);
        h_list_sticker = findViewById(R.id.h_list_sticker);
        rel_recycle = findViewById(R.id.rel_recycle);

    }

    /**
     * Routes the tool buttons. seek_under, rel_effect, rel_recycle and h_list_sticker share the
     * space below the editor, so each tool hides the panels it does not use.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Shows the interstitial when it is ready; otherwise goes straight to Ac_Start, which
            // is where the ad's close listener also goes.
            case R.id.img_back:
                if (interstitial.isLoaded()) {
                    interstitial.show();
                } else {
                    startActivity(new Intent(Ac_Font_Editor.this, Ac_Start.class));
                }
                break;

            // Opens the crop screen with request code 5; onActivityResult reloads the shared photo
            // for that code whatever the result code is.
            case R.id.lin_lay1:
                seek_under.setVisibility(View.GONE);
                rel_effect.setVisibility(View.INVISIBLE);
                rel_recycle.setVisibility(View.INVISIBLE);
                h_list_sticker.setVisibility(View.GONE);

                editor_state = 2;

                Intent crop = new Intent(this, Ac_EditPhoto.class);
                startActivityForResult(crop, 5);

                break;

            // Toggles only between VISIBLE and INVISIBLE for the effect strip after hiding the
            // other panels.
            case R.id.lin_lay2:
                seek_under.setVisibility(View.GONE);
                rel_recycle.setVisibility(View.INVISIBLE);
                h_list_sticker.setVisibility(View.GONE);
                if (rel_effect.getVisibility() == View.INVISIBLE) {
                    rel_effect.setVisibility(View.VISIBLE);
                } else {
                    rel_effect.setVisibility(View.INVISIBLE);
                }

                break;

            // Same toggle for the background strip.
            case R.id.lin_lay3:
                h_list_sticker.setVisibility(View.GONE);
                rel_effect.setVisibility(View.INVISIBLE);
                seek_under.setVisibility(View.GONE);

                if (rel_recycle.getVisibility() == View.INVISIBLE) {
                    rel_recycle.setVisibility(View.VISIBLE);
                } else {
                    rel_recycle.setVisibility(View.INVISIBLE);
                }

                break;

            // Text tool: clears the image sticker's edit mode and opens a new TextDailog, which
            // takes over edt_txtt and txt_lob.
            case R.id.lin_lay4:
                h_list_sticker.setVisibility(View.GONE);
                rel_recycle.setVisibility(View.INVISIBLE);
                if (c_stick != null) {
                   c_stick.setInEdit(false);
                }
                txt_dialogr = new TextDailog(this);
                // The transparent window background lets the dialog layout define its own visible
                // shape.
                txt_dialogr.getWindow().setBackgroundDrawable(
                        new ColorDrawable(Color.TRANSPARENT));
                txt_dialogr.setCanceledOnTouchOutside(true);
                txt_dialogr.show();

                break;

            // Sticker tool: shows the strip, gives it a fresh adapter and replaces any earlier
            // item listener each time it is tapped.
            case R.id.lin_lay5:

                h_list_sticker.setVisibility(View.VISIBLE);
                rel_effect.setVisibility(View.INVISIBLE);
                rel_recycle.setVisibility(View.INVISIBLE);
                seek_under.setVisibility(View.INVISIBLE);
                sticker();
               h_list_sticker.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                        // The tag of the tapped item's img_sticker view must hold a drawable id as
                        // text; Integer.parseInt throws NumberFormatException for anything else.
                        int sticker_id = Integer.parseInt(view.findViewById(R.id.img_sticker).getTag().toString());
                        final Image_Sticker stickerView = new Image_Sticker(Ac_Font_Editor.this);
                        stickerView.setImageResource(sticker_id);
                        stickerView.setOperationListener(new Image_Sticker.OperationListener() {
                            @Override
                            public void onDeleteClick() {
                                // Deleting drops the sticker from both the order list and fram_lay
                                // so the two stay in step.
                                array_view.remove(stickerView);
                                fram_lay.removeView(stickerView);
                            }
                            @Override
                            public void onEdit(Image_Sticker stickerView) {
                                // c_stick is never null here, since setCurrentEdit assigned it
                                // when this sticker was added.
                                c_stick.setInEdit(false);
                                c_stick = stickerView;
                                c_stick.setInEdit(true);
                            }

                            @Override
                            public void onTop(Image_Sticker stickerView) {
                                int position = array_view.indexOf(stickerView);
                                if (position == array_view.size() - 1) {
                                    return;
                                }
                                // This moves the touched sticker to the end of array_view: add
                                // without an index appends it once remove() has taken it out.
                                // Only the list order changes here; the children of fram_lay keep
                                // their order.
                                array_view.add(array_view.remove(position));
                            }

							@Override
							public void onTop1(Image_Sticker stickerView) {
							}
                        });

                        // Each sticker covers the whole frame and places its own bitmap.
                        fram_lay.addView(stickerView, new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                        // The new sticker goes to the end of array_view and becomes the current
                        // edit target, which clears the previous one's edit mode.
                        array_view.add(stickerView);
                        setCurrentEdit(stickerView);
                    }
                });

                break;

            // Opacity tool: the seek bar's progress sets the alpha of the whole fram_lay.
            case R.id.lin_lay6:
                rel_effect.setVisibility(View.INVISIBLE);
                rel_recycle.setVisibility(View.INVISIBLE);
                seek_under.setVisibility(View.VISIBLE);
                h_list_sticker.setVisibility(View.GONE);
                seek_under
                        .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) {
                            }

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) {
                            }

                            @Override
                            public void onProgressChanged(SeekBar seekBar,
                                                          int progress, boolean fromUser) {
                                // The float cast keeps the fraction: progress 255 gives alpha 1.0,
                                // 128 gives about 0.502 and 0 gives a fully transparent frame.
                                float alphaValue = (float) progress / 255;
                                fram_lay.setAlpha(alphaValue);
                            }
                        });

                break;

            // Save: sets editor_state to 1, hides every panel, then download writes the image.
            case R.id.img_save:
                editor_state = 1;
                seek_under.setVisibility(View.GONE);
                rel_effect.setVisibility(View.INVISIBLE);
                rel_recycle.setVisibility(View.INVISIBLE);
                h_list_sticker.setVisibility(View.GONE);
                download();

                break;

            default:
                break;
        }

    }

    /**
     * Applies the effect for the tapped index to img_frame_sel; indices 0 to 22 follow all_efect,
     * and any other index applies nothing but is still recorded.
     */
    @Override
    public void OnEffectItemClick(int index) {
        if (index == 0) {
            /******** No Effect ********/
            img_effect.EffectNone(img_frame_sel);
        } else if (index == 1) {
            /******** Flea ********/
            img_effect.Effect1(img_frame_sel);
        } else if (index == 2) {
            /******** Hue Filter ********/
            img_effect.Effect2(img_frame_sel);
        } else if (index == 3) {
            /******** Saturation Filter ********/
            img_effect.Effect3(img_frame_sel);
        } else if (index == 4) {
            /******** Shading Filter ********/
            img_effect.Effect4(img_frame_sel);
        } else if (index == 5) {
            /******** Snow ********/
            img_effect.Effect5(img_frame_sel);
        } else if (index == 6) {
            /******** Contrast ********/
            img_effect.Effect6(img_frame_sel);
        } else if (index == 7) {
            /******** Sepia Toning Effect 1 ********/
            img_effect.Effect7(img_frame_sel);
        } else if (index == 8) {
            /******** Sepia Toning Effect 2 ********/
            img_effect.Effect8(img_frame_sel);
        } else if (index == 9) {
            /******** Sepia Toning Effect 3 ********/
            img_effect.Effect9(img_frame_sel);
        } else if (index == 10) {
            /******** Sepia Toning Effect 4 ********/
            img_effect.Effect10(img_frame_sel);
        } else if (index == 11) {
            /******** Colour Depth Effect 1 ********/
            img_effect.Effect11(img_frame_sel);
        } else if (index == 12) {
            /******** Colour Depth Effect 3 ********/
            img_effect.Effect12(img_frame_sel);
        } else if (index == 13) {
            /******** Colour Filter Effect 5 ********/
            img_effect.Effect13(img_frame_sel);
        } else if (index == 14) {
            /******** Gama Effect ********/
            img_effect.Effect14(img_frame_sel);
        } else if (index == 15) {
            /******** Gray Scale Effect ********/
            img_effect.Effect15(img_frame_sel);
        } else if (index == 16) {
            /******** Invert Colour Effect ********/
            img_effect.Effect16(img_frame_sel);
        } else if (index == 17) {
            /******** Emboss Effect ********/
            img_effect.Effect17(img_frame_sel);
        } else if (index == 18) {
            /******** Engrave Effect ********/
            img_effect.Effect18(img_frame_sel);
        } else if (index == 19) {
            /******** Mean Removal Effect ********/
            img_effect.Effect19(img_frame_sel);
        } else if (index == 20) {

            /******** Effect 1 ********/
            img_effect.Effect20(img_frame_sel);

        } else if (index == 21) {

            /******** Effect 2 ********/
            img_effect.Effect21(img_frame_sel);

        } else if (index == 22) {

            /******** Effect 3 ********/
            img_effect.Effect22(img_frame_sel);

        }

        // The static index is set before notifyDataSetChanged, so any rebinding reads the new
        // index.
        im_effect_index = index;
        // Rebinding lets the adapter redraw its items against the new im_effect_index.
        adapt_effect.notifyDataSetChanged();
    }

    /**
     * Wraps bimp_txt in a full-size centred Image_EditView on fram_lay, appends it to array_view
     * and makes it the current text sticker; bimp_txt must already hold the rendered text.
     */
    public void addStickerView() {

        final Image_EditView stickerTextView = new Image_EditView(this);

        stickerTextView.setBitmap(bimp_txt);

        fram_lay.addView(stickerTextView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        array_view.add(stickerTextView);

        // setCurrentEditForText below also turns edit mode on, after turning the previous text
        // sticker's edit mode off.
        stickerTextView.setInEdit(true);

        setCurrentEditForText(stickerTextView);

        stickerTextView.setOperationListener(new Image_EditView.OperationListener() {
            @Override
            public void onDeleteClick() {
                // Removing from both array_view and fram_lay keeps the order list matching the
                // views on screen.
                array_view.remove(stickerTextView);
                fram_lay.removeView(stickerTextView);
            }

            @Override
            public void onEdit(Image_EditView stickerTextView) {
                // img_edtview is not null here, since setCurrentEditForText assigned it when this
                // sticker was added.
                img_edtview.setInEdit(false);
                img_edtview = stickerTextView;
                img_edtview.setInEdit(true);
            }

            @Override
            public void onTop(Image_EditView stickerTextView) {
                // Same move-to-end reordering as for image stickers: array_view changes,
                // fram_lay's child order does not.
                int position = array_view
                        .indexOf(stickerTextView);
                if (position == array_view.size() - 1) {
                    return;
                }
                array_view
                        .add(array_view
                                .remove(position));
            }
        });
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of its current size; Bitmap.createBitmap throws
     * IllegalArgumentException if the view has zero width or height.
     */
    public Bitmap getbitmap(View v) {
        Bitmap returnedBitmap = Bitmap
                .createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        v.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Colour picker for the dialog's text. It opens on int_bgcolor, the background colour, and
     * only TextColorOkListener applies a choice.
     */
    public void colordailog() {
        @SuppressWarnings("deprecation")
        ColorPickerDialogBuilder builder = ColorPickerDialogBuilder
                .with(this)
                .initialColor(int_bgcolor)
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(new TextColorSelectedListener())
                .setPositiveButton("ok", new TextColorOkListener())
                .setNegativeButton("cancel", new TextColorCancelListener())
                .showColorEdit(true)
                .setColorEditTextColor(getResources().getColor(R.color.colorPrimary));
        builder.build().show();
    }


    /**
     * Copies the typed text to str and to the preview txt_lob, then clears the input so the next
     * edit starts empty.
     */
    public void getDataText() {
        str = edt_txtt.getText().toString();
        txt_lob.setText(edt_txtt.getText().toString());
        edt_txtt.getText().clear();
    }


    /**
     * Keeps at most one text sticker in edit mode: the previous one is switched off before the new
     * one becomes current.
     */
    private void setCurrentEditForText(Image_EditView stickerTextView) {
        if (img_edtview != null) {
            img_edtview.setInEdit(false);
        }
        this.img_edtview = stickerTextView;
        img_edtview.setInEdit(true);

    }

    /**
     * Same single-edit rule for image stickers, used when a sticker is added from the strip.
     */
    public void setCurrentEdit(Image_Sticker stickerView) {
        if (c_stick != null) {
            c_stick.setInEdit(false);
        }
        this.c_stick = stickerView;
        c_stick.setInEdit(true);
    }

    /**
     * Dialog for composing a text sticker. It assigns the activity's edt_txtt and txt_lob, so
     * getDataText, colordailog and TextColorOkListener work on the views of the most recently
     * created dialog. Its own c_stick and array_view hide the activity fields of the same names.
     */
    public class TextDailog extends Dialog implements View.OnClickListener {

        public Activity activity;
        ArrayList<Typeface> list_font;
        private Spinner spin_fonttxt;
        private LinearLayout lin_edt_dialog, lin_dialog;
        private add_font adapt_font;
        private SeekBar seek_size;
        private TextView txt_done, txt_bton;
        private ImageView img_txt, img_color, img_d_close;
        /**
         * Width and height of txt_lob, captured when the gradient button is tapped and used as the
         * gradient size.
         */
        public int int_w, int_h;
        public Random random_gradient = new Random();
        private RadioGroup radio_grup;
        private FrameLayout frame_txt;
        private Image_Sticker c_stick;
        private ArrayList<View> array_view = new ArrayList<View>();
        public String etData;
        /**
         * Last gradient shader put on txt_lob's paint by the gradient button.
         */
        public Shader sahde_txt;
        public Ass_grediant grad_manager;

        public TextDailog(Activity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // requestWindowFeature has to come before setContentView, because Android does not
            // allow window features to be requested once content is added.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.aas_font_editor);

            // These assignments change the activity's fields, so later calls on the activity work
            // on this dialog's views.
            edt_txtt = findViewById(R.id.edt_txtt);
            lin_edt_dialog = findViewById(R.id.lin_edt_dialog);
            txt_done = findViewById(R.id.txt_done);

            txt_done.setOnClickListener(this);

            txt_lob = findViewById(R.id.txt_lob);

            img_d_close = findViewById(R.id.img_d_close);
            img_color = findViewById(R.id.img_color);

            img_d_close.setOnClickListener(this);
            img_color.setOnClickListener(this);

            img_txt = findViewById(R.id.img_txt);
            img_txt.setOnClickListener(this);

            txt_bton = findViewById(R.id.txt_bton);
            radio_grup = findViewById(R.id.radio_grup);
            frame_txt = findViewById(R.id.frame_txt);

            lin_dialog = findViewById(R.id.lin_dialog);

            // list_font has to be filled before the font adapter below is created from it.
            setFontListForGrid();

            spin_fonttxt = findViewById(R.id.spin_fonttxt);
            adapt_font = new add_font(activity, list_font, "Font");
            spin_fonttxt.setAdapter(adapt_font);
            spin_fonttxt.setOnItemSelectedListener(new FontSelectedListener());

            // Snapshot of the preview text as it stands when the layout is inflated.
            etData = txt_lob.getText().toString();

            seek_size = findViewById(R.id.seek_size);
            // Size range is 0 to 70 with 30 preset; the listener is attached afterwards, so this
            // preset does not go through TextSizeSeekListener, and textSize already starts at 30.
            seek_size.setMax(70);
            seek_size.setProgress(30);
            seek_size.setOnSeekBarChangeListener(new TextSizeSeekListener());

            // Gradient button: builds a random gradient the size of the current preview and sets
            // it as the text paint's shader.
            txt_bton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    int_w = txt_lob.getWidth();
                    int_h = txt_lob.getHeight();

                    // pick a random gradient kind for the text shader
                    grad_manager = new Ass_grediant(activity, new Point(int_w, int_h));
                    // nextInt(3) returns 0, 1 or 2: 0 gives a linear, 1 a radial and anything else
                    // a sweep gradient.
                    int k = random_gradient.nextInt(3);
                    if (k == 0) {
                        sahde_txt = grad_manager.getRandomLinearGradient();
                        txt_lob.setText(str);
                    } else if (k == 1) {
                        sahde_txt = grad_manager.getRandomRadialGradient();
                        txt_lob.setText(str);
                    } else {
                        sahde_txt = grad_manager.getRandomSweepGradient();
                        txt_lob.setText(str);
                    }
                    txt_lob.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    txt_lob.getPaint().setShader(sahde_txt);
                }
            });

            radio_grup.setOnCheckedChangeListener(new Hujefa_Khatun());

        }

        /**
         * Handles the dialog's own buttons: colour, close-and-add, edit and done.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.img_color:
                    // The colour picker opens only once the preview has text.
                    if (txt_lob.getText().toString().isEmpty()) {
                        Toast.makeText(activity, "Text Is Not Found, Please Insert Text First.", Toast.LENGTH_LONG).show();
                    } else {
                        colordailog();
                    }
                    break;

                case R.id.img_d_close:
                    // Order matters: the preview is rendered into bimp_txt before addStickerView
                    // reads it, and both happen before dismiss.
                    bimp_txt = getbitmap(frame_txt);
                    addStickerView();
                    dismiss();
                    break;

                case R.id.img_txt:
                    // Edit mode shows the input area and hides the close button and the styling
                    // panel until done is tapped.
                    lin_edt_dialog.setVisibility(View.VISIBLE);
                    img_d_close.setVisibility(View.GONE);
                    lin_dialog.setVisibility(View.GONE);
                    break;

                case R.id.txt_done:
                    // Empty input gets an error on the field and keeps the edit area open.
                    if (edt_txtt.getText().toString().isEmpty()) {
                        edt_txtt.setError("Please Enter Text");
                    } else {
                        // Hides the soft keyboard before the styling panel returns.
                        InputMethodManager inputManager = (InputMethodManager) activity
                                .getSystemService(INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(
                                txt_done.getWindowToken(), 0);

                        lin_edt_dialog.setVisibility(View.GONE);
                        img_d_close.setVisibility(View.VISIBLE);
                        lin_dialog.setVisibility(View.VISIBLE);
                        // Moves the typed text into str and txt_lob.
                        getDataText();
                    }
                    break;
            }
        }

        /**
         * Builds the eleven typefaces in the order FontSelectedListener maps positions 0 to 10, so
         * both lists must change together.
         */
        private void setFontListForGrid() {
            list_font = new ArrayList<>();
            list_font.add(Ass_Fonts.type_face1(getApplicationContext()));
            list_font.add(Ass_Fonts.type_face2(getApplicationContext()));
            list_font.add(Ass_Fonts.type_face3(getApplicationContext()));
            list_font.add(Ass_Fonts.type_face4(getApplicationContext()));
            list_font.add(Ass_Fonts.type_face5(getApplicationContext()));
            list_font.add(Ass_Fonts.type_face6(getApplicationContext()));
            list_font.add(Ass_Fonts.type_face7(getApplicationContext()));
            list_font.add(Ass_Fonts.type_face8(getApplicationContext()));
            list_font.add(Ass_Fonts.type_face9(getApplicationContext()));
            list_font.add(Ass_Fonts.type_face10(getApplicationContext()));
            list_font.add(Ass_Fonts.type_face11(getApplicationContext()));

        }

        /**
         * Applies the typeface for the selected spinner position; positions above 10 change
         * nothing.
         */
        class FontSelectedListener implements android.widget.AdapterView.OnItemSelectedListener {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {

                if (position == 0) {
                    txt_lob.setTypeface(Ass_Fonts
                            .type_face1(activity));
                } else if (position == 1) {
                    txt_lob.setTypeface(Ass_Fonts
                            .type_face2(activity));
                } else if (position == 2) {
                    txt_lob.setTypeface(Ass_Fonts
                            .type_face3(activity));
                } else if (position == 3) {
                    txt_lob.setTypeface(Ass_Fonts
                            .type_face4(activity));
                } else if (position == 4) {
                    txt_lob.setTypeface(Ass_Fonts
                            .type_face5(activity));
                } else if (position == 5) {
                    txt_lob.setTypeface(Ass_Fonts
                            .type_face6(activity));
                } else if (position == 6) {
                    txt_lob.setTypeface(Ass_Fonts
                            .type_face7(activity));
                } else if (position == 7) {
                    txt_lob.setTypeface(Ass_Fonts
                            .type_face8(activity));
                } else if (position == 8) {
                    txt_lob.setTypeface(Ass_Fonts
                            .type_face9(activity));
                } else if (position == 9) {
                    txt_lob.setTypeface(Ass_Fonts
                            .type_face10(activity));
                } else if (position == 10) {
                    txt_lob.setTypeface(Ass_Fonts
                            .type_face11(activity));
                }
            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> parent) {

            }

        }

        /**
         * Current text size in the seek bar's units, 30 by default to match the preset progress.
         */
        int textSize = 30;

        class TextSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
                // TextView.setTextSize(float) takes scaled pixels, so progress 30 means 30sp;
                // progress 0 gives size 0.
                textSize = progressValue;
                txt_lob.setTextSize(textSize);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

        }

        /**
         * Maps the checked radio button to a mask filter on the preview's paint: none, a raised
         * emboss or a sunken deboss.
         */
        class Hujefa_Khatun implements RadioGroup.OnCheckedChangeListener {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int check_id) {
                if (check_id == R.id.radio_normal) {
                    txt_lob.getPaint().setMaskFilter(null);
                } else if (check_id == R.id.radio_emboss) {
                    // EmbossMaskFilter arguments: light direction {1, 5, 1}, ambient 0.8, specular
                    // 8, blur radius 7.
                    txt_lob.getPaint().setMaskFilter(
                            new EmbossMaskFilter(new float[]{1, 5, 1}, .8f, 8,
                                    7));
                } else if (check_id == R.id.radio_deboss) {
                    // Deboss uses light direction {0, -1, 0.5} and a stronger specular of 13 with
                    // the same ambient and blur.
                    txt_lob.getPaint().setMaskFilter(
                            new EmbossMaskFilter(new float[]{0, -1, .5f},
                                    .8f, 13, 7)
                    );
                }
            }
        }
    }

    /**
     * Live selection in the text colour picker does nothing; the colour takes effect only through
     * TextColorOkListener.
     */
    class TextColorSelectedListener implements OnColorSelectedListener {
        @Override
        public void onColorSelected(int selectedColor) {

        }
    }


    /**
     * Confirms the text colour. Clearing the mask filter and the shader first lets the plain
     * colour show, since a paint shader takes precedence over the paint colour.
     */
    class TextColorOkListener implements ColorPickerClickListener {
        @Override
        public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
            txt_lob.getPaint().setMaskFilter(null);
            txt_lob.getPaint().setShader(null);
            txt_lob.setTextColor(selectedColor);
            if (allColors != null) {
                StringBuilder sb = null;
                for (Integer color : allColors) {
                    if (color == null)
                        continue;
                    if (sb == null)
                        sb = new StringBuilder("Color List:");
                    sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                }
            }
        }

    }

    /**
     * Cancel leaves the text unchanged.
     */
    class TextColorCancelListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {

        }
    }

    /**
     * Gives the sticker strip a new adapter with 25 drawable ids: 15 clip images followed by 10
     * text images.
     */
    public void sticker() {

        h_list_sticker.setAdapter(new add_sticker(this,
                new int[]{
                        R.mipmap.acc_clip1,
                        R.mipmap.acc_clip2,
                        R.mipmap.acc_clip3,
                        R.mipmap.acc_clip4,
                        R.mipmap.acc_clip5,
                        R.mipmap.acc_clip6,
                        R.mipmap.acc_clip7,
                        R.mipmap.acc_clip8,
                        R.mipmap.acc_clip9,
                        R.mipmap.acc_clip10,
                        R.mipmap.acc_clip11,
                        R.mipmap.acc_clip12,
                        R.mipmap.acc_clip13,
                        R.mipmap.acc_clip14,
                        R.mipmap.acc_clip15,
                        R.mipmap.acc_tx1,
                        R.mipmap.acc_tx2,
                        R.mipmap.acc_tx3,
                        R.mipmap.acc_tx4,
                        R.mipmap.acc_tx5,
                        R.mipmap.acc_tx6,
                        R.mipmap.acc_tx7,
                        R.mipmap.acc_tx8,
                        R.mipmap.acc_tx9,
                        R.mipmap.acc_tx10,

                }));

    }

    /**
     * Handles results from the gallery (request 9) and the crop screen (request 5).
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is checked here, and within it only request 9; a cancelled or failed pick
        // changes nothing.
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == 9) {
                    if (data != null) {
                        img_uri = data.getData();
                        try {
                            // An IOException while decoding the picture is printed and the current
                            // background stays.
                            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), img_uri);
                            img_frame_sel.setImageBitmap(bitmap);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                break;
        }
        // Request 5 is handled outside the result-code switch, so the photo is reloaded from the
        // shared field even when the crop screen was cancelled.
        if (requestCode == 5) {
            editor_state = 2;
            bit_photo = Ac_EditPhoto.bit_photo;
            img_cutter.setImageBitmap(bit_photo);
            /**** Set Image ****/
        }

    }

    /**
     * Saves fram_lay as a JPEG in the edit folder on external storage, registers the file with the
     * media scanner and opens Ac_ShareImage with its path; a progress dialog covers the work and
     * is dismissed on every path.
     */
    private void download() {
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setTitle("Saving...");
        pDialog.setMessage("Please Wait!!!");
        pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pDialog.setIndeterminate(false);
        pDialog.setMax(100);
        pDialog.show();

        // Both current stickers leave edit mode before fram_lay is drawn, so the saved picture
        // shows them in their normal state.
        if (img_edtview != null) {
            img_edtview.setInEdit(false);
        }

        if (c_stick != null) {
            c_stick.setInEdit(false);
        }

        // Saving goes ahead only when external storage reports that it is mounted.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {

            // Target folder is My_Path.Edit_Folder_name under the external storage root.
            File filef = new File(
                    Environment.getExternalStorageDirectory().toString(),
                    "/" + My_Path.Edit_Folder_name);
            String destinationPath = filef.getAbsolutePath();

            if (!filef.exists()) {

                // A failed mkdirs only shows a toast; the write below still runs, and if it then
                // fails the catch block reports it.
                if (!filef.mkdirs()) {
                    Toast.makeText(
                            this,
                            "Folder is not created,,Please try again!!!",
                            Toast.LENGTH_SHORT).show();
                }

            }
            Bitmap bitmap_save;

            int size;
            Random rand = new Random();
            // The file name takes a random number from 0 to 999, for example "Image-417.jpg". A
            // number that an earlier save already took is passed over for the next free one, so
            // no earlier save is replaced.
            size = rand.nextInt(1000);
            while (new File(filef, "Image-" + size + ".jpg").exists()) {
                size++;
            }

            String name = "Image-" + size + ".jpg";
            destinationPath = destinationPath + "/" + name;

            File file = new File(filef, name);

            // Bitmap of fram_lay at its current on-screen size, so the saved image matches what is
            // laid out.
            bitmap_save = Bitmap.createBitmap(fram_lay.getWidth(),
                    fram_lay.getHeight(), Bitmap.Config.ARGB_8888);

            Canvas bcanvas = new Canvas(bitmap_save);
            fram_lay.draw(bcanvas);
            try {
                FileOutputStream out = new FileOutputStream(file);
                // JPEG at quality 95; JPEG stores no alpha channel.
                bitmap_save.compress(Bitmap.CompressFormat.JPEG, 95, out);
                out.flush();
                out.close();
                pDialog.dismiss();
                // The scan broadcast lets the gallery pick up the new file.
                this.sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                        .fromFile(file)));

                Toast toast = Toast.makeText(this,
                        "Successfully Saved!!!.", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

                // The scan completes asynchronously. uri_saved is set from a background callback
                // and may still be unset when Ac_ShareImage starts below.
                MediaScannerConnection.scanFile(this,
                        new String[]{destinationPath},
                        null, new MediaScannerConnection.MediaScannerConnectionClient() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                                uri_saved = uri;
                            }

                            @Override
                            public void onMediaScannerConnected() {
                            }
                        });

                // Ac_ShareImage receives the saved file's path as the IMAGE_PATH extra.
                Intent intent = new Intent(this, Ac_ShareImage.class);
                intent.putExtra("IMAGE_PATH", file.toString());
                startActivity(intent);

            } catch (Exception e) {
                pDialog.dismiss();
                e.printStackTrace();

                Toast toast = Toast.makeText(this,
                        "Saving Failed!!.Please Try Again!!!",
                        Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        } else {
            // Without mounted storage nothing is written and the user is asked to choose the SD
            // card.
            pDialog.dismiss();
            Toast toast = Toast.makeText(this,
                    "Select Storage SDcard!!", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * Same routing as img_back. The super call is not made, so pressing back does not finish this
     * activity.
     */
    @Override
    public void onBackPressed() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        } else {
            startActivity(new Intent(Ac_Font_Editor.this,
                    Ac_Start.class));
        }
    }

    /**
     * Position 0 opens the colour picker and 1 opens the gallery. Any other position shows img_id,
     * the drawable resource id of the tapped frame.
     */
    @Override
    public void onframeItemClick(int img_id, int position) {

        // Position 0 opens a colour picker starting from the last background colour; OK applies
        // the choice through changeBackgroundColor.
        if (position == 0) {

            int initialColor = int_bgcolor;
            // This colour is used only for the hex text in the picker's edit box.
            int bgColor = ContextCompat.getColor(this, android.R.color.holo_blue_bright);

            ColorPickerDialogBuilder
                    .with(this)
                    .setTitle("Choose color")
                    .initialColor(initialColor)
                    .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                    .density(12)
                    .setOnColorSelectedListener(new OnColorSelectedListener() {
                        @Override
                        public void onColorSelected(int selectedColor) {
                        }
                    })
                    .setPositiveButton("ok", new ColorPickerClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                            changeBackgroundColor(selectedColor);
                            if (allColors != null) {
                                StringBuilder sb = null;

                                for (Integer color : allColors) {
                                    if (color == null)
                                        continue;
                                    if (sb == null)
                                        sb = new StringBuilder("Color List:");
                                    sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                                }
                            }
                        }
                    })
                    .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .showColorEdit(true)
                    .setColorEditTextColor(bgColor)
                    .build()
                    .show();

        } else if (position == 1) {
            galleryIntent();
        } else {
            img_frame_sel.setImageResource(img_id);
        }
    }

    /**
     * Opens a picture chooser with request code 9, which onActivityResult loads into
     * img_frame_sel.
     */
    private void galleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 9);
    }

    /**
     * Stores the colour for the next picker, paints it as img_frame_sel's background and clears
     * the image so the colour is not covered.
     */
    public void changeBackgroundColor(int color) {
        this.int_bgcolor = color;
        img_frame_sel.setBackgroundColor(color);
        img_frame_sel.setImageBitmap(null);
    }
}
