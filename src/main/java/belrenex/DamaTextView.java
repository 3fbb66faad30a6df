/*
 * A TextView that, when inflated with XML attributes, reads a font file name from the custom
 * fontName attribute and sets the matching typeface from the app's assets. All three constructors
 * run the same setup; the code-only constructor passes null, so that path never changes the font.
 */
package belrenex;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import belrenex.damafree.R;

public class DamaTextView extends TextView {
    public DamaTextView(Context context) {
        super(context);
        init(null);
    }

    public DamaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public DamaTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if(attrs != null){
            final TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs,R.styleable.DamaTextView);
            // font file name under assets/fonts
            final String fontPath = styledAttributes.getString(R.styleable.DamaTextView_fontName);
            if(fontPath != null){
                // The name is relative to the fonts folder, so a value like "a.otf" loads
                // "fonts/a.otf".
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontPath));
            }
            // Recycled only after the font name has been read.
            styledAttributes.recycle();
        }
    }

}
