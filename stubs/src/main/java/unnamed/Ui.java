// Material-level stand-ins for the app's own composables (no first-commit name): text, button, switch, rows, columns, the d-pad layout
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.Switch;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class Ui {
    // Compose packs an sRGB colour as ARGB in the high 32 bits.
    public static long color(int argb) {
        return ((long) argb & 0xFFFFFFFFL) << 32;
    }

    public static int argb(long color) {
        return (int) (color >>> 32);
    }

    public static LinearLayout row(Composer c) {
        LinearLayout row = new LinearLayout(c.context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        return row;
    }

    public static LinearLayout column(Composer c) {
        LinearLayout column = new LinearLayout(c.context);
        column.setOrientation(LinearLayout.VERTICAL);
        return column;
    }

    public static TextView text(Composer c, String text, Modifier modifier) {
        TextView view = new TextView(c.context);
        view.setText(text);
        view.setTextColor(Color.BLACK);
        view.setGravity(Gravity.CENTER);
        view.setPadding(c.px(8), c.px(4), c.px(8), c.px(4));
        c.add(view, modifier);
        return view;
    }

    public static Button button(Composer c, String label, Function0 onClick) {
        Button button = new Button(c.context);
        button.setText(label);
        button.setAllCaps(false);
        button.setOnClickListener(v -> onClick.invoke());
        c.add(button, null);
        return button;
    }

    public static Switch toggle(Composer c, String label, boolean checked, Function1 onChange) {
        Switch toggle = new Switch(c.context);
        toggle.setText(label);
        toggle.setChecked(checked);
        toggle.setOnCheckedChangeListener((v, on) -> onChange.invoke(on));
        c.add(toggle, null);
        return toggle;
    }

    // Modifier.combinedClickable: a tap runs onClick, a long press onLongClick (either may be null).
    public static Modifier clickable(Function0 onClick, Function0 onLongClick) {
        return new Modifier() {
            @Override
            public void apply(View view) {
                if (onClick != null) {
                    view.setOnClickListener(v -> onClick.invoke());
                }
                if (onLongClick != null) {
                    view.setOnLongClickListener(v -> {
                        onLongClick.invoke();
                        return true;
                    });
                }
            }
        };
    }

    public static void empty(Composer c) {
        c.add(new Space(c.context), null);
    }

    // Layout(contents, policy): each content gets its own slot; the first slot fills what the policy gives it.
    public static void stacked(Composer c, ContentMeasurer policy, Function2... contents) {
        c.push(new MultiContentLayout(c.context, policy), new FillElement());
        for (int i = 0; i < contents.length; i++) {
            c.push(i == 0 ? new FrameLayout(c.context) : row(c), null);
            contents[i].invoke(c, 0);
            c.pop();
        }
        c.pop();
    }
}
