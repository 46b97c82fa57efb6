/*
 * Function objects that the key-pad composables in RemoteKeyPadKt hand to the composer. Content
 * lambdas draw grids, key faces, texts and buttons, and restart lambdas keep a composable's
 * arguments and call it again with bit 0 of its changed flags set. Callbacks send keys through
 * RemoteController or write a MutableState. Most classes branch on a kind byte fixed at
 * construction, so one class draws different parts. RemoteCallback kind 12 writes a chosen service
 * key into a state instead of sending it, StateSetter writes a fixed value into a state, and
 * WarningDismiss sets the dismissed flag before leaving.
 */
package unnamed;

import android.widget.ImageButton;
import android.widget.ImageView;

import app.canapestudio.webmote.R;

import java.util.List;
import kotlin.Unit;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** Grid contents (kind 4: the 3x3 direction grid, 5: the number pad); kinds 6 and 7 restart KeyGridRow and ServiceKeyRow. */
final class KeyGridContent implements Function2 {
    /**
     * Passed on as the enabled flag of each key this content draws or restarts.
     */
    private final boolean enabled;
    /**
     * Receives the pressed RemoteKey from every key drawn here.
     */
    private final Function1 onKeyPress;
    /**
     * Changed flags of the original call; only kinds 6 and 7 use them, ORed with 1.
     */
    private final int changed;
    private final byte kind;

    /**
     * Content kinds 4 and 5 start with no changed flags.
     */
    KeyGridContent(boolean enabled, Function1 onKeyPress, byte kind) {
        this(enabled, onKeyPress, 0, kind);
    }

    KeyGridContent(boolean enabled, Function1 onKeyPress, int changed, byte kind) {
        this.enabled = enabled;
        this.onKeyPress = onKeyPress;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        switch (kind) {
            case 4:
            case 5: {
                // An empty entry keeps its cell empty.
                List<RemoteKey> keys = kind == 4 ? RemoteKeyPadKt.primaryKeyRows : RemoteKeyPadKt.keyGridLayout;
                // Walks the layout list in order with one cell per entry, so the list's order and
                // length decide the grid's cells.
                for (RemoteKey key : keys) {
                    if (key == null) {
                        Ui.empty(composer);
                    } else if (kind == 4) {
                        RemoteKeyPadKt.DirectionalKeyButton(key, enabled, onKeyPress, composer, 0);
                    } else {
                        RemoteKeyPadKt.NumberPadButton(key, enabled, onKeyPress, composer, 0);
                    }
                }
                return Unit.INSTANCE;
            }
            case 6:
                // Re-calls KeyGridRow with the saved flags and bit 0 set; the default branch does
                // the same for ServiceKeyRow.
                RemoteKeyPadKt.KeyGridRow(enabled, onKeyPress, composer, changed | 1);
                return Unit.INSTANCE;
            // Any kind other than 4, 5 and 6 lands here.
            default:
                RemoteKeyPadKt.ServiceKeyRow(enabled, onKeyPress, composer, changed | 1);
                return Unit.INSTANCE;
        }
    }
}

/** Restarts ServiceKeyPanel (kind 6) or ServiceKeyDialog (kind 7). */
final class PanelRestart implements Function2 {
    /**
     * These fields are untyped so one class serves both composables. For kind 6 they hold the
     * host, the key list, the UI state and a callback. Otherwise they hold two strings and two
     * callbacks, in ServiceKeyDialog's order.
     */
    private final Object first, second, third, fourth;
    private final int changed;
    private final byte kind;

    PanelRestart(Object first, Object second, Object third, Object fourth, int changed, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        // Every kind other than 6 restarts ServiceKeyDialog.
        if (kind == 6) {
            RemoteKeyPadKt.ServiceKeyPanel((ComposeHost) first, (List) second, (RemoteUiState) third, (Function0) fourth, (Composer) composer, changed | 1);
        } else {
            RemoteKeyPadKt.ServiceKeyDialog((String) first, (String) second, (Function0) third, (Function0) fourth, (Composer) composer, changed | 1);
        }
        return Unit.INSTANCE;
    }
}

/** Restarts DirectionalKeyButton (kind 0) or NumberPadButton (kind 1). */
final class KeyButtonRestart implements Function2 {
    private final RemoteKey key;
    private final boolean enabled;
    private final Function1 onKeyPress;
    private final int changed;
    private final byte kind;

    KeyButtonRestart(RemoteKey key, boolean enabled, Function1 onKeyPress, int changed, byte kind) {
        this.key = key;
        this.enabled = enabled;
        this.onKeyPress = onKeyPress;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        // Kind 0 restarts DirectionalKeyButton and any other kind NumberPadButton, both with the
        // saved key, enabled flag and callback.
        if (kind == 0) {
            RemoteKeyPadKt.DirectionalKeyButton(key, enabled, onKeyPress, (Composer) composer, changed | 1);
        } else {
            RemoteKeyPadKt.NumberPadButton(key, enabled, onKeyPress, (Composer) composer, changed | 1);
        }
        return Unit.INSTANCE;
    }
}

/** Kind 16 restarts KeyLabelText. */
final class KeyLabelRestart implements Function2 {
    private final String label;
    private final TextStyle style;
    private final Modifier modifier;
    private final int changed;

    /**
     * Keeps only the label, style, modifier and flags; invoke always re-calls KeyLabelText with
     * them.
     */
    KeyLabelRestart(String label, TextStyle style, Modifier modifier, int changed, byte kind) {
        this.label = label;
        this.style = style;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        RemoteKeyPadKt.KeyLabelText(label, style, modifier, (Composer) composer, changed | 1);
        return Unit.INSTANCE;
    }
}

/** Kind 0 restarts WarningDialog. */
final class WarningDialogRestart implements Function2 {
    private final Function0 onAccept, onDismiss;
    private final int changed;

    WarningDialogRestart(Function0 onAccept, Function0 onDismiss, int changed, byte kind) {
        this.onAccept = onAccept;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        // Re-calls WarningDialog with both saved callbacks and bit 0 of the flags set.
        RemoteKeyPadKt.WarningDialog(onAccept, onDismiss, (Composer) composer, changed | 1);
        return Unit.INSTANCE;
    }
}

/** The confirm dialog's send button (onClick, title), the panel's top bar (title, onBack), or TopBar's restart. */
final class TitleContent implements Function2 {
    private final String title;
    private final Function0 onClick;
    private final int changed;
    private final byte kind;

    /**
     * The overloads differ in argument order: (onClick, title) gives kind 0 and (title, onBack)
     * gives kind 1, each with no changed flags; the three-argument form gives kind 2.
     */
    TitleContent(Function0 onClick, String title) {
        this(title, onClick, 0, (byte) 0);
    }

    TitleContent(String title, Function0 onBack) {
        this(title, onBack, 0, (byte) 1);
    }

    TitleContent(String title, Function0 onClick, int changed) {
        this(title, onClick, changed, (byte) 2);
    }

    private TitleContent(String title, Function0 onClick, int changed, byte kind) {
        this.title = title;
        this.onClick = onClick;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        if (kind == 0) {
            // Kind 0 passes the title as the format argument of the send string, so the button
            // names the key it sends.
            Ui.button(composer, composer.context.getString(R.string.service_key_send, title), onClick);
        } else {
            // Kind 1 draws TopBar with zero changed flags; kind 2 restarts it with the saved flags
            // and bit 0 set.
            RemoteKeyPadKt.TopBar(title, onClick, composer, kind == 1 ? 0 : changed | 1);
        }
        return Unit.INSTANCE;
    }
}

/** Buttons: 5 accepts the warning, 6 and 8 cancel, 7 is the top bar's navigate-up icon. */
final class ButtonContent implements Function2 {
    private final Function0 onClick;
    private final byte kind;

    ButtonContent(Function0 onClick, byte kind) {
        this.onClick = onClick;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Kind 7 builds an image button whose click runs onClick and whose description is the
        // navigate_up string.
        if (kind == 7) {
            ImageButton icon = new ImageButton(composer.context);
            icon.setImageResource(R.drawable.ic_widget_left);
            icon.setContentDescription(StringResources_androidKt.stringResource(R.string.navigate_up, composer));
            icon.setOnClickListener(view -> onClick.invoke());
            composer.add(icon, null);
        } else {
            // Kind 5 labels the button with the accept string; every other kind uses the
            // platform's cancel string.
            Ui.button(composer, composer.context.getString(kind == 5 ? R.string.service_warning_accept : android.R.string.cancel), onClick);
        }
        return Unit.INSTANCE;
    }
}

/** Texts: 8 the top bar title, 9 the confirm dialog title, 10 a key label. */
final class TextContent implements Function2 {
    private final String text;
    private final byte kind;

    TextContent(String text, byte kind) {
        this.text = text;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        // Kind 10 draws a key label through KeyLabelText in the default style.
        if (kind == 10) {
            RemoteKeyPadKt.KeyLabelText(text, TextStyle.Default, null, (Composer) composer, 0);
        } else {
            // Kind 8 gets text size 20; any other kind gets 18.
            Ui.text((Composer) composer, text, null).setTextSize(kind == 8 ? 20.0F : 18.0F);
        }
        return Unit.INSTANCE;
    }
}

/** Kind 1: the confirm dialog's question. */
final class ConfirmText implements Function2 {
    private final String title, subtitle;

    ConfirmText(String title, String subtitle, byte kind) {
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Fills the confirm string with title, then subtitle, as its two format arguments.
        Ui.text(composer, composer.context.getString(R.string.service_key_confirm, title, subtitle), null);
        return Unit.INSTANCE;
    }
}

/** Kind 1: a direction key's face (a turned arrow, else its label); kind 0: the service-key row's keys. */
final class KeyContent implements Function2 {
    private final Pair arrow;
    private final String label;
    private final boolean highlighted;
    private final Function1 onKeyPress;
    private final boolean enabled;
    private final ExtraColors colors;
    private final byte kind;

    /**
     * Used for kind 1 faces; the row fields stay empty and enabled stays false.
     */
    KeyContent(byte kind, Pair arrow, String label, boolean highlighted) {
        this.kind = kind;
        this.arrow = arrow;
        this.label = label;
        this.highlighted = highlighted;
        this.onKeyPress = null;
        this.enabled = false;
        this.colors = null;
    }

    /**
     * Always kind 0, the service-key row, with no arrow or label.
     */
    KeyContent(Function1 onKeyPress, boolean enabled, ExtraColors colors) {
        this.kind = 0;
        this.arrow = null;
        this.label = null;
        this.highlighted = false;
        this.onKeyPress = onKeyPress;
        this.enabled = enabled;
        this.colors = colors;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        if (kind == 0) {
            // Draws one KeyButton per serviceKeyButtons entry. The pair's first is the key, and
            // its second is a string resource id whose text serves as both the button's
            // description and its label.
            for (Pair entry : RemoteKeyPadKt.serviceKeyButtons) {
                String name = StringResources_androidKt.stringResource(((Number) entry.getSecond()).intValue(), composer);
                // Each button uses the warning colour as its background and white for its content.
                KeyButtonKt.KeyButton((RemoteKey) entry.getFirst(), name, onKeyPress, enabled, colors.warning, Ui.color(0xFFFFFFFF), null, ListsAndLambdas.rememberComposableLambda(-1500375962, new TextContent(name, (byte) 10), composer),
                        composer, 0, 64);
            }
        } else if (arrow != null) {
            ImageView image = new ImageView(composer.context);
            image.setImageResource(R.drawable.ic_widget_up);
            // The up-arrow drawable is turned by the pair's first value, taken as degrees of
            // rotation.
            image.setRotation(((Number) arrow.getFirst()).floatValue());
            composer.add(image, null);
        } else {
            // Without an arrow, the face falls back to the key's text label.
            RemoteKeyPadKt.KeyLabelText(label, TextStyle.Default, null, composer, 0);
        }
        return Unit.INSTANCE;
    }
}

/** Kind 0: the service-key panel's content, the service-key row above the direction grid and number pad. */
final class PanelContent implements Function3 {
    private final Function1 onSelect;
    private final State expanded;
    private final boolean available;

    PanelContent(byte kind, Function1 onSelect, State expanded, boolean available) {
        this.onSelect = onSelect;
        this.expanded = expanded;
        this.available = available;
    }

    @Override
    public final Object invoke(Object padding, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Opens a column with smallSpacing padding on the left and right only; the pop below
        // closes it, so both rows land inside.
        composer.push(Ui.column(composer), null).setPadding(composer.px(RemoteKeyPadKt.smallSpacing), 0, composer.px(RemoteKeyPadKt.smallSpacing), 0);
        // The same availability flag enables both rows, and onSelect receives the key presses from
        // both.
        RemoteKeyPadKt.ServiceKeyRow(available, onSelect, composer, 0);
        RemoteKeyPadKt.KeyGridRow(available, onSelect, composer, 0);
        composer.pop();
        return Unit.INSTANCE;
    }
}

/** Kind 0: cancelling the warning marks it dismissed and leaves the panel. */
final class WarningDismiss implements Function0 {
    private final Function0 onBack;
    private final State dismissed;

    WarningDismiss(Function0 onBack, State dismissed, byte kind) {
        this.onBack = onBack;
        this.dismissed = dismissed;
    }

    @Override
    public final Object invoke() {
        ((MutableState) dismissed).setValue(Boolean.TRUE);
        onBack.invoke();
        return Unit.INSTANCE;
    }
}

/**
 * Key and switch callbacks: 12 selects a service key (others are sent at once), 13 presses a remote
 * d-pad key, 14 switches the remote's toggle, 15 switches mute (the switches as TaskAction kind 13's listener).
 */
final class RemoteCallback implements ModuleHost {
    private final RemoteController controller;
    private final State state;
    private final byte kind;

    RemoteCallback(RemoteController controller, State state, byte kind) {
        this.controller = controller;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        // apply forwards to invoke, so both entry points behave alike.
        return invoke(value);
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 12: {
                RemoteKey key = (RemoteKey) value;
                // Only a key of the service-key row waits for confirmation.
                for (Pair entry : RemoteKeyPadKt.serviceKeyButtons) {
                    // Compares by identity; each enum constant has one instance, so this matches
                    // the entry's key.
                    if (entry.getFirst() == key) {
                        ((MutableState) state).setValue(key);
                        return Unit.INSTANCE;
                    }
                }
                // Reached only when the key appears in no serviceKeyButtons entry.
                controller.pressButton(key);
                return Unit.INSTANCE;
            }
            case 13: {
                RemoteKey key = (RemoteKey) value;
                // Directions are pointer buttons (codes 0-3), OK is the pointer click (kind 21); Back and Exit are sent by name.
                if (key.ordinal() <= 3) {
                    // The key's ordinal becomes the command code; for example, ordinal 2 sends
                    // code 2.
                    controller.perform(new RemoteKeyCommand(controller, (byte) key.ordinal()));
                } else if (key == RemoteKey.m) {
                    new TypedTask(0, controller, RemoteController.class, "click", "click()V", 0, (byte) 21).invoke();
                } else {
                    // Every key past ordinal 3 other than m goes through pressButton.
                    controller.pressButton(key);
                }
                return Unit.INSTANCE;
            }
            case 14:
                // Kind 14 runs TypedTask kind 8 when the switch turns on and kind 10 when it turns
                // off.
                new TypedTask(0, controller, RemoteController.class, "toggle", "toggle()V", 0, (byte) ((Boolean) value ? 8 : 10)).invoke();
                return Unit.INSTANCE;
            default:
                // Kind 15, and any other kind, picks mute's TypedTask kind: 7 for true, 9 for
                // false.
                new TypedTask(0, controller, RemoteController.class, "mute", "mute()V", 0, (byte) ((Boolean) value ? 7 : 9)).invoke();
                return Unit.INSTANCE;
        }
    }
}

/** Kind 12 sets the state to null (closes a dialog or leaves a screen); kind 13 sets it to a value. */
final class StateSetter implements Function0 {
    private final State state;
    private final Object value;

    StateSetter(State state, byte kind) {
        // Without a value, the setter writes null.
        this(state, null, kind);
    }

    StateSetter(State state, Object value, byte kind) {
        this.state = state;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        ((MutableState) state).setValue(value);
        return Unit.INSTANCE;
    }
}
