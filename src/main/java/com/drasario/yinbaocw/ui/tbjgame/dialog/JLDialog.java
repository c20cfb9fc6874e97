/*
 * Shows the getJpall total in tv_jl_count with the Impact font, and writes getJp1, getJp2 and
 * getJp3 into the rows of lin_jljp with another asset font. Each child of lin_jljp must be a
 * LinearLayout whose first two children are TextViews, or the casts fail.
 */
package com.drasario.yinbaocw.ui.tbjgame.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldador.netword.bean.TbjGameRoomInfo;
import com.drasario.yinbaocw.R;

public class JLDialog extends Dialog {
  
  public JLDialog(Context context, TbjGameRoomInfo data) {
    super(context);
    
    Window window = getWindow();
    if (window != null) {
      window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      window.setDimAmount(0.5f);
    }
    setContentView(R.layout.item_tbj_jl);
    
    
    TextView tvJLCount = findViewById(R.id.tv_jl_count);
    setTextViewTypeFace(context, tvJLCount, "Impact.TTF");
    tvJLCount.setText(data.getJpall());
    LinearLayout linJP = findViewById(R.id.lin_jljp);
    
    for (int i = 0; i < linJP.getChildCount(); i++) {
      LinearLayout linearLayout = (LinearLayout) linJP.getChildAt(i);
      TextView textView1 = (TextView) linearLayout.getChildAt(0);
      TextView textView2 = (TextView) linearLayout.getChildAt(1);
      setTextViewTypeFace(context, textView1, "PANGMENZHENGDAOBIAOTITI.TTF");
      setTextViewTypeFace(context, textView2, "PANGMENZHENGDAOBIAOTITI.TTF");
      // Only the first three rows get values, in order. Any further row keeps its layout text but
      // still receives the font.
      if (i == 0) {
        textView2.setText(data.getJp1());
      } else if (i == 1) {
        textView2.setText(data.getJp2());
      } else if (i == 2) {
        textView2.setText(data.getJp3());
      }
      
    }
    
  }
  
  public void setTextViewTypeFace(Context c, TextView textViewTypeFace, String typeFace) {
    // Loads the font from the app's assets by file name, creating a new Typeface on every call.
    Typeface typeface = Typeface.createFromAsset(c.getAssets(), "" + typeFace); //路径
    textViewTypeFace.setTypeface(typeface);
  }

}
