/*
 * Builds a modal dialog where the user types caption text, picks a font and, through a swatch,
 * asks for a colour, then reports the result through a Utility.AddText callback. Each view size is
 * a pixel count at a 1080x1920 reference, scaled to the device's display metrics. The first
 * constructor restores an existing text, colour and font. The second starts a fresh entry with a
 * fixed colour, a two-line limit and an extra list of every font file under assets/fonts. Both
 * wire the same click handler, which ends the dialog through exactly one of three outcomes: done,
 * cancel or colour.
 */
package com.sollalio.selfiewithakshaykumar.dialog;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.sollalio.selfiewithakshaykumar.R;
import com.sollalio.selfiewithakshaykumar.adapter.ListViewAdapter;
import com.sollalio.selfiewithakshaykumar.utils.Utility;

import java.io.IOException;

/**
 * The dialog is its own click listener, so the done, cancel and colour views all go to onClick,
 * which tells them apart by reference.
 */
public class AddTextDialog extends Dialog implements android.view.View.OnClickListener {
	/**
	 * Restores a previously made text. setBackground, used below on the colour swatch, needs API
	 * 16, which is what the TargetApi annotation covers. fontName must not be null, because
	 * setFont calls equalsIgnoreCase on it.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public AddTextDialog(Context context,Utility.AddText _interface,int textColor,String text,String fontName) {
        super(context);
        this._interface = _interface;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Taps outside the panel do not dismiss it, so the dialog closes only through the buttons
        // or the platform's cancel key.
        setCanceledOnTouchOutside(false);
        // A transparent window background lets the layout's own shaped panel show without the
        // default dialog frame around it.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.newtextdialog);
        _color = textColor;
        _text = text;
      this.selected_font = fontName;
        liner1 = findViewById(R.id.liner1);
		// The width and height are scaled separately and multiplied before the integer division.
		// On a 720x1280 screen, 842*720/1080 = 561 and 719*1280/1920 = 479 pixels.
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(842*context.getResources().getDisplayMetrics().widthPixels/1080, 719*context.getResources().getDisplayMetrics().heightPixels/1920);
		liner1.setLayoutParams(params2);
        edit_new_text = findViewById(R.id.edit_new_text_dialog);
        
	  
	    positive = findViewById(R.id.done_text);
		

	    positive.setOnClickListener(this);
	    
	    negative = findViewById(R.id.cancle_text);
	    negative.setOnClickListener(this);
	    
	  
	    font = findViewById(R.id.font);
	    
	    RelativeLayout.LayoutParams lp_positive = new RelativeLayout.LayoutParams(478 * context.getResources().getDisplayMetrics().widthPixels/1080, 118 * context.getResources().getDisplayMetrics().heightPixels/1920);
	    positive.setLayoutParams(lp_positive);
	    // The close button is a 76x76 square only when the screen has the reference aspect ratio.
	    // On 720x1440 it becomes 50 by 57 pixels, because each axis is scaled on its own.
	    RelativeLayout.LayoutParams lp_negative = new RelativeLayout.LayoutParams(76 * context.getResources().getDisplayMetrics().widthPixels/1080, 76 * context.getResources().getDisplayMetrics().heightPixels/1920);
	    negative.setLayoutParams(lp_negative);
	    RelativeLayout.LayoutParams lp_font = new RelativeLayout.LayoutParams(330 * context.getResources().getDisplayMetrics().widthPixels/1080, 108 * context.getResources().getDisplayMetrics().heightPixels/1920);
	    lp_font.addRule(RelativeLayout.CENTER_IN_PARENT);
	    font.setLayoutParams(lp_font);
      // The adapter shows each entry of fonatarr rendered in its own typeface, so the order of
      // fonatarr is also the spinner's position order.
      SpinnerAdapter fontAdapter = new SpinnerAdapter(context,R.layout.dropdown_item, fonatarr, "Sample Text");
        font.setAdapter(fontAdapter);
        // A Spinner reports its initial selection once it is laid out, so this runs at least once
        // with the position set by setFont, or with 0.
        font.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the "Select" placeholder. It leaves selected_font as it was, and
                // the chain below then reapplies whatever font is already held.
                if (!fonatarr[position].equalsIgnoreCase("Select"))
                    selected_font = fonatarr[position];
                // These are independent ifs rather than else-ifs. Whole-string comparison still
                // lets at most one match, so "Bold" never matches "Bold Italic". A name with no
                // branch leaves the typeface unchanged.
                if (selected_font.equalsIgnoreCase("Black Jar"))
                	edit_new_text.setTypeface(Utility.GetBLACKJAR(getContext()));
                if (selected_font.equalsIgnoreCase("Sans serif"))
                	edit_new_text.setTypeface(Typeface.SANS_SERIF);
                if (selected_font.equalsIgnoreCase("Normal"))
                	edit_new_text.setTypeface(Typeface.DEFAULT);
                if (selected_font.equalsIgnoreCase("ShindlerFont"))
                	edit_new_text.setTypeface(Utility.GetShindlerFont(getContext()));
                if (selected_font.equalsIgnoreCase("Font Style1"))
                	edit_new_text.setTypeface(Utility.GetFont3(getContext()));
                if (selected_font.equalsIgnoreCase("Font Style2"))
                	edit_new_text.setTypeface(Utility.GetFont5(getContext()));
                if (selected_font.equalsIgnoreCase("Font Style4"))
                	edit_new_text.setTypeface(Utility.GetFont8(getContext()));
                if (selected_font.equalsIgnoreCase("Font Style11"))
                	edit_new_text.setTypeface(Utility.GetFont34(getContext()));
                if (selected_font.equalsIgnoreCase("Font Style12"))
                	edit_new_text.setTypeface(Utility.GetFont35(getContext()));
                if (selected_font.equalsIgnoreCase("Font Style13"))
                	edit_new_text.setTypeface(Utility.GetFont36(getContext()));
                if (selected_font.equalsIgnoreCase("Font Style14"))
                	edit_new_text.setTypeface(Utility.GetFont37(getContext()));
                if (selected_font.equalsIgnoreCase("Font Style15"))
                	edit_new_text.setTypeface(Utility.GetFont38(getContext()));
                if (selected_font.equalsIgnoreCase("Font Style16"))
                	edit_new_text.setTypeface(Utility.GetFont39(getContext()));
                if (selected_font.equalsIgnoreCase("Font Style17"))
                	edit_new_text.setTypeface(Utility.GetFont40(getContext()));
                if (selected_font.equalsIgnoreCase("Font Style18"))
                	edit_new_text.setTypeface(Utility.GetFont41(getContext()));
                if (selected_font.equalsIgnoreCase("Font Style20"))
                	edit_new_text.setTypeface(Utility.GetFont43(getContext()));
                if (selected_font.equalsIgnoreCase("Font Style21"))
                	edit_new_text.setTypeface(Utility.GetFont44(getContext()));
                
                if (selected_font.equalsIgnoreCase("Bold"))
                	edit_new_text.setTypeface(Utility.GetFontbold(getContext()));
                if (selected_font.equalsIgnoreCase("Bold Italic"))
                	edit_new_text.setTypeface(Utility.GetFontbolditalic(getContext()));
                if (selected_font.equalsIgnoreCase("Italic"))
                	edit_new_text.setTypeface(Utility.GetFontitalic(getContext()));
                
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        color = findViewById(R.id.color);
        fonta = findViewById(R.id.fonta);
        color.setOnClickListener(this);
       
        // Tints the swatch with the restored colour. A ShapeDrawable is coloured through its Paint
        // and a GradientDrawable through setColor. Any other drawable type keeps its own colour.
        Drawable background = color.getBackground();
        if (background instanceof ShapeDrawable) {
            ((ShapeDrawable)background).getPaint().setColor(textColor);
        } else if (background instanceof GradientDrawable) {
            ((GradientDrawable)background).setColor(textColor);
        }
        color.setBackground(background);
	    RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(318 * context.getResources().getDisplayMetrics().widthPixels/1080, 108 * context.getResources().getDisplayMetrics().heightPixels/1920);
	    params1.addRule(RelativeLayout.CENTER_IN_PARENT);
	    fonta.setLayoutParams(params1);
	    // The font and colour views share one 318x108 reference size, centred in their parents.
	    color.setLayoutParams(params1);
        // The text and colour are applied before setFont, so the restored entry is shown complete
        // before the spinner selection is synced.
        edit_new_text.setText(text);
        edit_new_text.setTextColor(textColor);
      // Moves the spinner to the restored font and applies its typeface. If the name is not among
      // the handled spinner entries, for example an asset file name, the spinner stays on "Select"
      // and selected_font keeps that name.
      setFont(this.selected_font);
    }
	
    /**
     * Opens the dialog for a new text. Unlike the other constructor, this one stores context,
     * which the asset-font picker below uses to build its dialog and load typefaces.
     */
    public AddTextDialog(Context context,String text,Utility.AddText _interface) {
        super(context);
        this.context = context;
        this._interface = _interface;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.newtextdialog);
      
        liner1 = findViewById(R.id.liner1);
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(842*context.getResources().getDisplayMetrics().widthPixels/1080, 719*context.getResources().getDisplayMetrics().heightPixels/1920);
		liner1.setLayoutParams(params2);
	    positive = findViewById(R.id.done_text);  
	    positive.setOnClickListener(this);
	    negative = findViewById(R.id.cancle_text);
	    negative.setOnClickListener(this);
	    font = findViewById(R.id.font);
	    edit_new_text = findViewById(R.id.edit_new_text_dialog);
	    TextView title = findViewById(R.id.titles);
	    // The title typeface is loaded from the bundled asset each time the dialog is built. A
	    // missing file would fail here, at construction.
	    title.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/ROCK.TTF"));

	    RelativeLayout.LayoutParams lp_positive = new RelativeLayout.LayoutParams(478 * context.getResources().getDisplayMetrics().widthPixels/1080, 118 * context.getResources().getDisplayMetrics().heightPixels/1920);
	    positive.setLayoutParams(lp_positive);

	    RelativeLayout.LayoutParams lp_negative = new RelativeLayout.LayoutParams(76 * context.getResources().getDisplayMetrics().widthPixels/1080, 76 * context.getResources().getDisplayMetrics().heightPixels/1920);
	    negative.setLayoutParams(lp_negative);

	    RelativeLayout.LayoutParams lp_font = new RelativeLayout.LayoutParams(330 * context.getResources().getDisplayMetrics().widthPixels/1080, 108 * context.getResources().getDisplayMetrics().heightPixels/1920);
	    lp_font.addRule(RelativeLayout.CENTER_IN_PARENT);
	    font.setLayoutParams(lp_font);

      // Limits the entered text to two lines by dropping the last character
      edit_new_text.addTextChangedListener(new TextWatcher() {
          public void afterTextChanged(Editable editable) {
              // getLayout() is null until the field has been laid out the first time, so no
              // trimming happens before then.
              if(edit_new_text.getLayout()!=null && edit_new_text.getLayout().getLineCount()>2){
                  // The character removed is always the final one, not the one just typed. Typing
                  // mid-text until a third line wraps therefore cuts the end of the text.
                  edit_new_text.getText().delete(edit_new_text.getText().length()-1, edit_new_text.getText().length());
              }
          }

          public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

          }

          public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

          }
      });

	    SpinnerAdapter fontAdapter = new SpinnerAdapter(context,R.layout.dropdown_item,fonatarr,"Sample Text");
        font.setAdapter(fontAdapter);
        // The same spinner handling as in the other constructor. Here no setFont call follows, so
        // the first selection event sees position 0 and the default selected_font.
        font.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!fonatarr[position].equalsIgnoreCase("Select"))
                    selected_font = fonatarr[position];
                if (selected_font.equalsIgnoreCase("Black Jar"))
                	edit_new_text.setTypeface(Utility.GetBLACKJAR(getContext()));
                if (selected_font.equalsIgnoreCase("Sans serif"))
                	edit_new_text.setTypeface(Typeface.SANS_SERIF);
                if (selected_font.equalsIgnoreCase("Normal"))
                	edit_new_text.setTypeface(Typeface.DEFAULT);       
                if (selected_font.equalsIgnoreCase("ShindlerFont"))
                	edit_new_text.setTypeface(Utility.GetShindlerFont(getContext()));
                if (selected_font.equalsIgnoreCase("Font Style1"))
                	edit_new_text.setTypeface(Utility.GetFont3(getContext()));
                if (selected_font.equalsIgnoreCase("Font Style2"))
                	edit_new_text.setTypeface(Utility.GetFont5(getContext()));
                if (selected_font.equalsIgnoreCase("Font Style4"))
                	edit_new_text.setTypeface(Utility.GetFont8(getContext()));
                if (selected_font.equalsIgnoreCase("Font Style11"))
                	edit_new_text.setTypeface(Utility.GetFont34(getContext()));
                if (selected_font.equalsIgnoreCase("Font Style12"))
                	edit_new_text.setTypeface(Utility.GetFont35(getContext()));
                if (selected_font.equalsIgnoreCase("Font Style13"))
                	edit_new_text.setTypeface(Utility.GetFont36(getContext()));
                if (selected_font.equalsIgnoreCase("Font Style14"))
                	edit_new_text.setTypeface(Utility.GetFont37(getContext()));
                if (selected_font.equalsIgnoreCase("Font Style15"))
                	edit_new_text.setTypeface(Utility.GetFont38(getContext()));
                if (selected_font.equalsIgnoreCase("Font Style16"))
                	edit_new_text.setTypeface(Utility.GetFont39(getContext()));
                if (selected_font.equalsIgnoreCase("Font Style17"))
                	edit_new_text.setTypeface(Utility.GetFont40(getContext()));
                if (selected_font.equalsIgnoreCase("Font Style18"))
                	edit_new_text.setTypeface(Utility.GetFont41(getContext()));
                if (selected_font.equalsIgnoreCase("Font Style20"))
                	edit_new_text.setTypeface(Utility.GetFont43(getContext()));
                if (selected_font.equalsIgnoreCase("Font Style21"))
                	edit_new_text.setTypeface(Utility.GetFont44(getContext()));
                if (selected_font.equalsIgnoreCase("Bold"))
                	edit_new_text.setTypeface(Utility.GetFontbold(getContext()));
                if (selected_font.equalsIgnoreCase("Bold Italic"))
                	edit_new_text.setTypeface(Utility.GetFontbolditalic(getContext()));
                if (selected_font.equalsIgnoreCase("Italic"))
                	edit_new_text.setTypeface(Utility.GetFontitalic(getContext()));
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        color = findViewById(R.id.color);
        fonta = findViewById(R.id.fonta);
	    RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(318 * context.getResources().getDisplayMetrics().widthPixels/1080, 108 * context.getResources().getDisplayMetrics().heightPixels/1920);
	    params1.addRule(RelativeLayout.CENTER_IN_PARENT);
	    fonta.setLayoutParams(params1);
	    color.setLayoutParams(params1);
        // Opens a second dialog that lists every file under assets/fonts. Picking one applies it
        // to the text field and makes its file name selected_font, which the callback reports.
        fonta.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A plain Dialog is built on each tap, so the picker's list and handlers are
                // created fresh and hold no state between openings.
                final  Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.setContentView(R.layout.fonts_are_here);
               
                TextView title = dialog.findViewById(R.id.titlen);
                ListView list = dialog.findViewById(R.id.list);
                title.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/ROCK.TTF"));
                ImageView close = dialog.findViewById(R.id.close);
                LinearLayout fdialog = dialog.findViewById(R.id.fdialog);
                // The picker panel is 900x1310 at the reference size, and its close icon uses the
                // same 76x76 scaling as the main dialog's cancel button.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(900*context.getResources().getDisplayMetrics().widthPixels/1080, 1310*context.getResources().getDisplayMetrics().heightPixels/1920);
               
                fdialog.setLayoutParams(params);
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(76*context.getResources().getDisplayMetrics().widthPixels/1080, 76*context.getResources().getDisplayMetrics().heightPixels/1920);
                close.setLayoutParams(params1);
                try {
                    // The list holds the file names under assets/fonts, with no folder prefix. If
                    // listing throws, fontlista keeps its previous value, which is null on the
                    // first opening.
                    fontlista=context.getAssets().list("fonts");
                    } catch (IOException e) {
                    e.printStackTrace();
                }  

                list.setAdapter(new ListViewAdapter(fontlista,context));
                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View v,
                            int position, long id) {
                            // The tapped index is kept in fontPosition. The visible font and
                            // selected_font change together, so the done callback reports the file
                            // name that is shown.
                            fontPosition=position;
                        // The prefix is added back here, because the list names are relative to
                        // the fonts folder.
                        Typeface face = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontlista[position]);
                        edit_new_text.setTypeface(face);
                        selected_font = fontlista[position];
                        dialog.dismiss();
                    }
                });
                close.setOnClickListener(new android.view.View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                    }
                    
                   
                });
                dialog.show();
                
            }   
            
        });
        // The colour swatch is routed to the shared onClick, so it follows the same path as in the
        // restore constructor.
        color.setOnClickListener(this);
       
        // A fresh text starts with this fixed opaque ARGB colour. It goes into _color, which the
        // done callback reports, and onto the swatch.
        _color = 0xff4488cc;
        Drawable background = color.getBackground();
        if (background instanceof ShapeDrawable) {
            ((ShapeDrawable)background).getPaint().setColor(_color);
        } else if (background instanceof GradientDrawable) {
            ((GradientDrawable)background).setColor(_color);
        }
        // No typeface is set here. The field keeps its default until a spinner or asset-list pick
        // applies one.
        edit_new_text.setText(text);
        
    }
    /**
     * The receiver of both outcomes that carry data: setTextview on done and selectcolor on a
     * colour request.
     */
    Utility.AddText _interface;
    public ImageView positive;
    public ImageView negative;
    EditText edit_new_text;
    String _text;
    Spinner font;
    TextView color;
    TextView fonta;
    /**
     * The colour reported on done. It is set only by the constructors, since a colour request
     * closes the dialog rather than changing this value.
     */
    int _color;
    public Context context;
    private LinearLayout liner1;
    String[] fontlista;
    int fontPosition;
    /**
     * The default does not equal any spinner entry, so it selects nothing and applies no typeface
     * until the user picks one.
     */
    String selected_font="NexaLight";
    /**
     * The order matters. The spinner shows the entries by index, and setFont hard-codes those
     * indices, with "Select" at 0 as the placeholder.
     */
    String[] fonatarr={"Select","Black Jar","Sans serif","Normal","Themi_head","ShindlerFont","Font Style1","Font Style2","Font Style4","Font Style6",
            "Font Style11","Font Style12","Font Style13","Font Style14","Font Style15",
            "Font Style16","Font Style17","Font Style18","Font Style19","Font Style20","Font Style21","Bold","Bold Italic","Italic"
    };
    String[] texturearry={"NONE","CHEETAH","GREENCUP","CONGRUENTOUTLINE","NEWYEAR","TREEBARK",
            "OLDMAP","CONGRUENTPENTAGON","FLOWER1","FLOWER2","PATTERN1","PATTERN2","PATTERN3","PATTERN4","PATTERN5",
            "PATTERN6"
    };
     /**
      * Nothing in this class assigns it; the done callback passes whatever value it holds.
      */
     String selected_texture;

    /**
     * Applies a font by name and moves the spinner to the matching entry. Each index equals the
     * name's position in fonatarr, for example "Font Style11" is 10 because "Font Style6" sits at
     * 9. Names without a branch change nothing.
     */
    private void setFont(String s) {
        if (s.equalsIgnoreCase("Black Jar")) {
            font.setSelection(1);
            edit_new_text.setTypeface(Utility.GetBLACKJAR(getContext()));
        }
        if (s.equalsIgnoreCase("Sans serif")) {
            font.setSelection(2);
            edit_new_text.setTypeface(Typeface.SANS_SERIF);
        }
        if (s.equalsIgnoreCase("Normal")) {
            font.setSelection(3);
            edit_new_text.setTypeface(Typeface.DEFAULT);
        }
        if (s.equalsIgnoreCase("ShindlerFont")) {
            font.setSelection(5);
            edit_new_text.setTypeface(Utility.GetShindlerFont(getContext()));
        }
        if (s.equalsIgnoreCase("Font Style1")) {
            font.setSelection(6);
            edit_new_text.setTypeface(Utility.GetFont3(getContext()));
        }
        if (s.equalsIgnoreCase("Font Style2")) {
            font.setSelection(7);
            edit_new_text.setTypeface(Utility.GetFont5(getContext()));
        }
        if (s.equalsIgnoreCase("Font Style4")) {
            font.setSelection(8);
            edit_new_text.setTypeface(Utility.GetFont8(getContext()));
        }
        if (s.equalsIgnoreCase("Font Style11")) {
            font.setSelection(10);
            edit_new_text.setTypeface(Utility.GetFont34(getContext()));
        }
        if (s.equalsIgnoreCase("Font Style12")) {
            font.setSelection(11);
            edit_new_text.setTypeface(Utility.GetFont35(getContext()));
        }
        if (s.equalsIgnoreCase("Font Style13")) {
            font.setSelection(12);
            edit_new_text.setTypeface(Utility.GetFont36(getContext()));
        }
        if (s.equalsIgnoreCase("Font Style14")) {
            font.setSelection(13);
            edit_new_text.setTypeface(Utility.GetFont37(getContext()));
        }
        if (s.equalsIgnoreCase("Font Style15")) {
            font.setSelection(14);
            edit_new_text.setTypeface(Utility.GetFont38(getContext()));
        }
        if (s.equalsIgnoreCase("Font Style16")) {
            font.setSelection(15);
            edit_new_text.setTypeface(Utility.GetFont39(getContext()));
        }
        if (s.equalsIgnoreCase("Font Style17")) {
            font.setSelection(16);
            edit_new_text.setTypeface(Utility.GetFont40(getContext()));
        }
        if (s.equalsIgnoreCase("Font Style18")) {
            font.setSelection(17);
            edit_new_text.setTypeface(Utility.GetFont41(getContext()));
        }
        if (s.equalsIgnoreCase("Font Style20")) {
            font.setSelection(19);
            edit_new_text.setTypeface(Utility.GetFont43(getContext()));
        }
        if (s.equalsIgnoreCase("Font Style21")) {
            font.setSelection(20);
            edit_new_text.setTypeface(Utility.GetFont44(getContext()));
        }
        if (s.equalsIgnoreCase("Bold")) {
            font.setSelection(21);
            edit_new_text.setTypeface(Utility.GetFontbold(getContext()));
        }
        if (s.equalsIgnoreCase("Bold Italic")) {
            font.setSelection(22);
            edit_new_text.setTypeface(Utility.GetFontbolditalic(getContext()));
        }
        if (s.equalsIgnoreCase("Italic")) {
            font.setSelection(23);
            edit_new_text.setTypeface(Utility.GetFontitalic(getContext()));
        }
    }

    @Override
    public void onClick(View v) {
        // The text is read before dismiss and the callback runs after it, so the caller acts once
        // the dialog is already gone.
        if (v==positive){
    		if (isValid()) {
                String text = edit_new_text.getText().toString();
    			dismiss();
                     // Hands back the text, the current color, the picked font name and
                     // selected_texture exactly as they are held in the fields.
                     _interface.setTextview(text, _color, selected_font,selected_texture);
    		} else {
                // The error shows on the field and the dialog stays open, so the user can correct
                // the text without losing it.
                edit_new_text.setError("Please enter text.");
    		}
    	}
    	
        // Cancel only closes the dialog and calls no callback, so the caller sees no result.
        if (v==negative){
        	dismiss();
        
        }
        // The dialog closes and hands back only the text and font name, not _color, so the caller
        // gets what it needs to bring the text back after a colour is picked.
        if (v==color){
        	dismiss();
            String text = edit_new_text.getText().toString();
            _interface.selectcolor(text,selected_font);
        
        
        }
    
  	
       
    }
    private boolean isValid() {
    	// Whitespace counts as empty. A text of "   " trims to length 0 and is rejected.
    	if (edit_new_text.getText().toString() == null || edit_new_text.getText().toString().trim().length() <= 0) {
            return false;
        }
        return true;
    }
    /**
     * A non-static inner class, so it can use the dialog's getLayoutInflater. Its getContext calls
     * resolve to ArrayAdapter's own context.
     */
    public class SpinnerAdapter extends ArrayAdapter<String> {

        String text;
        String[] fontArr;

        public SpinnerAdapter(Context context, int textViewResourceId,
                String[] fontArr, String text) {
            super(context, textViewResourceId, fontArr);
            this.text = text;
            this.fontArr = fontArr;
        }

        @Override
        public View getDropDownView(int position, View convertView,
                ViewGroup parent) {
            // The closed spinner and the open dropdown both go through getCustomView, so the
            // selected entry is also shown in its own typeface.
            return getCustomView(position, convertView, parent);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        public View getCustomView(int position, View convertView,
                ViewGroup parent) {

            // A new row is inflated for every call and convertView is never reused. This keeps one
            // row's typeface from carrying over to another row.
            convertView = getLayoutInflater().inflate(R.layout.dropdown_item,
                    parent, false);

            TextView tvFontStyle = convertView
                    .findViewById(R.id.ab_drop_menu_item_title);
            tvFontStyle.setText(fontArr[position]);

            // Rows whose name has no branch here, such as "Select" or "Themi_head", keep the
            // layout's default typeface.
            if (fontArr[position].equalsIgnoreCase("Black Jar"))
            	tvFontStyle.setTypeface(Utility.GetBLACKJAR(getContext()));
            if (fontArr[position].equalsIgnoreCase("Sans serif"))
            	tvFontStyle.setTypeface(Typeface.SANS_SERIF);
            if (fontArr[position].equalsIgnoreCase("Normal"))
            	tvFontStyle.setTypeface(Typeface.DEFAULT);
            
            if (fontArr[position].equalsIgnoreCase("ShindlerFont"))
            	tvFontStyle.setTypeface(Utility.GetShindlerFont(getContext()));
            if (fontArr[position].equalsIgnoreCase("Font Style1"))
            	tvFontStyle.setTypeface(Utility.GetFont3(getContext()));
            if (fontArr[position].equalsIgnoreCase("Font Style2"))
            	tvFontStyle.setTypeface(Utility.GetFont5(getContext()));
            if (fontArr[position].equalsIgnoreCase("Font Style4"))
            	tvFontStyle.setTypeface(Utility.GetFont8(getContext()));
            if (fontArr[position].equalsIgnoreCase("Font Style11"))
            	tvFontStyle.setTypeface(Utility.GetFont34(getContext()));
            if (fontArr[position].equalsIgnoreCase("Font Style12"))
            	tvFontStyle.setTypeface(Utility.GetFont35(getContext()));
            if (fontArr[position].equalsIgnoreCase("Font Style13"))
            	tvFontStyle.setTypeface(Utility.GetFont36(getContext()));
            if (fontArr[position].equalsIgnoreCase("Font Style14"))
            	tvFontStyle.setTypeface(Utility.GetFont37(getContext()));
            if (fontArr[position].equalsIgnoreCase("Font Style15"))
            	tvFontStyle.setTypeface(Utility.GetFont38(getContext()));
            if (fontArr[position].equalsIgnoreCase("Font Style16"))
            	tvFontStyle.setTypeface(Utility.GetFont39(getContext()));
            if (fontArr[position].equalsIgnoreCase("Font Style17"))
            	tvFontStyle.setTypeface(Utility.GetFont40(getContext()));
            if (fontArr[position].equalsIgnoreCase("Font Style18"))
            	tvFontStyle.setTypeface(Utility.GetFont41(getContext()));
            if (fontArr[position].equalsIgnoreCase("Font Style20"))
            	tvFontStyle.setTypeface(Utility.GetFont43(getContext()));
            if (fontArr[position].equalsIgnoreCase("Font Style21"))
            	tvFontStyle.setTypeface(Utility.GetFont44(getContext()));
         
            if (fontArr[position].equalsIgnoreCase("Bold"))
            	tvFontStyle.setTypeface(Utility.GetFontbold(getContext()));
            if (fontArr[position].equalsIgnoreCase("Bold Italic"))
            	tvFontStyle.setTypeface(Utility.GetFontbolditalic(getContext()));
            if (fontArr[position].equalsIgnoreCase("Italic"))
            	tvFontStyle.setTypeface(Utility.GetFontitalic(getContext()));

            return convertView;
        }
    }
    /**
     * Builds rows the same way as SpinnerAdapter but shows only the name, with no typeface or
     * texture preview.
     */
    public class SpinnerTextureAdapter extends ArrayAdapter<String> {

        String text;
        String[] textureArr;

        public SpinnerTextureAdapter(Context context, int textViewResourceId,
                                     String[] textureArr, String text) {
            super(context, textViewResourceId, textureArr);
            this.text = text;
            this.textureArr = textureArr;
        }

        @Override
        public View getDropDownView(int position, View convertView,
                                    ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        public View getCustomView(int position, View convertView,
                                  ViewGroup parent) {

            convertView = getLayoutInflater().inflate(R.layout.dropdown_item,
                    parent, false);

            TextView tvTextureStyle = convertView
                    .findViewById(R.id.ab_drop_menu_item_title);
            tvTextureStyle.setText(textureArr[position]);

            return convertView;
        }

    }

    /**
     * Fills the text's glyphs with the image from the given drawable resource, tiled in both
     * directions. The shader is set on the TextView's own Paint, so it applies to whatever that
     * view draws, independent of the dialog's fields.
     */
    public static void setTextureArr(Context context, TextView tv, int texturename){
        Bitmap myImage = BitmapFactory.decodeResource(context.getResources(), texturename);
        BitmapShader shader = new BitmapShader(myImage, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        tv.getPaint().setShader(shader);
    }

}
