package unnamed;

import android.widget.ImageButton;
import android.widget.ImageView;

import app.canapestudio.webmote.R;

import java.util.List;
import kotlin.Unit;
import kotlin.Pair;

/** Grid contents (kind 4: the 3x3 direction grid, 5: the number pad); kinds 6 and 7 restart ConfigSwitchSection and ExitKeyRow. */
final class z10 implements ml0 {
    private final boolean enabled;
    private final il0 onKeyPress;
    private final int changed;
    private final byte kind;

    z10(boolean enabled, il0 onKeyPress, byte kind) {
        this(enabled, onKeyPress, 0, kind);
    }

    z10(boolean enabled, il0 onKeyPress, int changed, byte kind) {
        this.enabled = enabled;
        this.onKeyPress = onKeyPress;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object g(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        switch (kind) {
            case 4:
            case 5: {
                // An empty entry keeps its cell empty.
                List<y52> keys = kind == 4 ? RemoteKeyPadKt.primaryKeyRows : RemoteKeyPadKt.keyGridLayout;
                for (y52 key : keys) {
                    if (key == null) {
                        Ui.empty(composer);
                    } else if (kind == 4) {
                        RemoteKeyPadKt.DirectionalKeyButton(key, enabled, onKeyPress, composer, 0);
                    } else {
                        RemoteKeyPadKt.AsteriskKeyButton(key, enabled, onKeyPress, composer, 0);
                    }
                }
                return Unit.INSTANCE;
            }
            case 6:
                RemoteKeyPadKt.ConfigSwitchSection(enabled, onKeyPress, composer, changed | 1);
                return Unit.INSTANCE;
            default:
                RemoteKeyPadKt.ExitKeyRow(enabled, onKeyPress, composer, changed | 1);
                return Unit.INSTANCE;
        }
    }
}

/** Restarts ServiceKeyPanel (kind 6) or TitledActionRow (kind 7). */
final class zh implements ml0 {
    private final Object a, b, c, d;
    private final int changed;
    private final byte kind;

    zh(Object a, Object b, Object c, Object d, int changed, byte kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object g(Object composer, Object changedArg) {
        if (kind == 6) {
            RemoteKeyPadKt.ServiceKeyPanel((pi2) a, (List) b, (RemoteUiState) c, (xk0) d, (Composer) composer, changed | 1);
        } else {
            RemoteKeyPadKt.TitledActionRow((String) a, (String) b, (xk0) c, (xk0) d, (Composer) composer, changed | 1);
        }
        return Unit.INSTANCE;
    }
}

/** Restarts DirectionalKeyButton (kind 0) or AsteriskKeyButton (kind 1). */
final class fi2 implements ml0 {
    private final y52 key;
    private final boolean enabled;
    private final il0 onKeyPress;
    private final int changed;
    private final byte kind;

    fi2(y52 key, boolean enabled, il0 onKeyPress, int changed, byte kind) {
        this.key = key;
        this.enabled = enabled;
        this.onKeyPress = onKeyPress;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object g(Object composer, Object changedArg) {
        if (kind == 0) {
            RemoteKeyPadKt.DirectionalKeyButton(key, enabled, onKeyPress, (Composer) composer, changed | 1);
        } else {
            RemoteKeyPadKt.AsteriskKeyButton(key, enabled, onKeyPress, (Composer) composer, changed | 1);
        }
        return Unit.INSTANCE;
    }
}

/** Kind 16 restarts KeyLabelText. */
final class h7 implements ml0 {
    private final String label;
    private final TextStyle style;
    private final Modifier modifier;
    private final int changed;

    h7(String label, TextStyle style, Modifier modifier, int changed, byte kind) {
        this.label = label;
        this.style = style;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object g(Object composer, Object changedArg) {
        RemoteKeyPadKt.KeyLabelText(label, style, modifier, (Composer) composer, changed | 1);
        return Unit.INSTANCE;
    }
}

/** Kind 0 restarts NavigationBar. */
final class ei2 implements ml0 {
    private final xk0 onAccept, onDismiss;
    private final int changed;

    ei2(xk0 onAccept, xk0 onDismiss, int changed, byte kind) {
        this.onAccept = onAccept;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @Override
    public final Object g(Object composer, Object changedArg) {
        RemoteKeyPadKt.NavigationBar(onAccept, onDismiss, (Composer) composer, changed | 1);
        return Unit.INSTANCE;
    }
}

/** The confirm dialog's send button (onClick, title), the panel's top bar (title, onBack), or InfoCard's restart. */
final class hi2 implements ml0 {
    private final String title;
    private final xk0 onClick;
    private final int changed;
    private final byte kind;

    hi2(xk0 onClick, String title) {
        this(title, onClick, 0, (byte) 0);
    }

    hi2(String title, xk0 onBack) {
        this(title, onBack, 0, (byte) 1);
    }

    hi2(String title, xk0 onClick, int changed) {
        this(title, onClick, changed, (byte) 2);
    }

    private hi2(String title, xk0 onClick, int changed, byte kind) {
        this.title = title;
        this.onClick = onClick;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object g(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        if (kind == 0) {
            Ui.button(composer, composer.context.getString(R.string.service_key_send, title), onClick);
        } else {
            RemoteKeyPadKt.InfoCard(title, onClick, composer, kind == 1 ? 0 : changed | 1);
        }
        return Unit.INSTANCE;
    }
}

/** Buttons: 5 accepts the warning, 6 and 8 cancel, 7 is the top bar's navigate-up icon. */
final class hh implements ml0 {
    private final xk0 onClick;
    private final byte kind;

    hh(xk0 onClick, byte kind) {
        this.onClick = onClick;
        this.kind = kind;
    }

    @Override
    public final Object g(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        if (kind == 7) {
            ImageButton icon = new ImageButton(composer.context);
            icon.setImageResource(R.drawable.ic_widget_left);
            icon.setContentDescription(StringResources_androidKt.stringResource(R.string.navigate_up, composer));
            icon.setOnClickListener(view -> onClick.a());
            composer.add(icon, null);
        } else {
            Ui.button(composer, composer.context.getString(kind == 5 ? R.string.service_warning_accept : android.R.string.cancel), onClick);
        }
        return Unit.INSTANCE;
    }
}

/** Texts: 8 the top bar title, 9 the confirm dialog title, 10 a key label. */
final class gh implements ml0 {
    private final String text;
    private final byte kind;

    gh(String text, byte kind) {
        this.text = text;
        this.kind = kind;
    }

    @Override
    public final Object g(Object composer, Object changedArg) {
        if (kind == 10) {
            RemoteKeyPadKt.KeyLabelText(text, TextStyle.Default, null, (Composer) composer, 0);
        } else {
            Ui.text((Composer) composer, text, null).setTextSize(kind == 8 ? 20.0F : 18.0F);
        }
        return Unit.INSTANCE;
    }
}

/** Kind 1: the confirm dialog's question. */
final class g60 implements ml0 {
    private final String title, subtitle;

    g60(String title, String subtitle, byte kind) {
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public final Object g(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        Ui.text(composer, composer.context.getString(R.string.service_key_confirm, title, subtitle), null);
        return Unit.INSTANCE;
    }
}

/** Kind 1: a direction key's face (a turned arrow, else its label); kind 0: the exit-key row's service keys. */
final class nx1 implements ml0 {
    private final Pair arrow;
    private final String label;
    private final boolean highlighted;
    private final il0 onKeyPress;
    private final boolean enabled;
    private final ExtraColors colors;
    private final byte kind;

    nx1(byte kind, Pair arrow, String label, boolean highlighted) {
        this.kind = kind;
        this.arrow = arrow;
        this.label = label;
        this.highlighted = highlighted;
        this.onKeyPress = null;
        this.enabled = false;
        this.colors = null;
    }

    nx1(il0 onKeyPress, boolean enabled, ExtraColors colors) {
        this.kind = 0;
        this.arrow = null;
        this.label = null;
        this.highlighted = false;
        this.onKeyPress = onKeyPress;
        this.enabled = enabled;
        this.colors = colors;
    }

    @Override
    public final Object g(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        if (kind == 0) {
            for (Pair entry : RemoteKeyPadKt.serviceKeyButtons) {
                String name = StringResources_androidKt.stringResource(((Number) entry.getSecond()).intValue(), composer);
                xh2.b((y52) entry.getFirst(), name, onKeyPress, enabled, colors.warning, Ui.color(0xFFFFFFFF), null, ListsAndLambdas.rememberComposableLambda(-1500375962, new gh(name, (byte) 10), composer),
                        composer, 0, 64);
            }
        } else if (arrow != null) {
            ImageView image = new ImageView(composer.context);
            image.setImageResource(R.drawable.ic_widget_up);
            image.setRotation(((Number) arrow.getFirst()).floatValue());
            composer.add(image, null);
        } else {
            RemoteKeyPadKt.KeyLabelText(label, TextStyle.Default, null, composer, 0);
        }
        return Unit.INSTANCE;
    }
}

/** Kind 0: the service-key panel's content, the exit-key row above the direction grid and number pad. */
final class ji2 implements nl0 {
    private final il0 onSelect;
    private final State expanded;
    private final boolean available;

    ji2(byte kind, il0 onSelect, State expanded, boolean available) {
        this.onSelect = onSelect;
        this.expanded = expanded;
        this.available = available;
    }

    @Override
    public final Object e(Object padding, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        composer.push(Ui.column(composer), null).setPadding(composer.px(12.0F), 0, composer.px(12.0F), 0);
        RemoteKeyPadKt.ExitKeyRow(available, onSelect, composer, 0);
        RemoteKeyPadKt.ConfigSwitchSection(available, onSelect, composer, 0);
        composer.pop();
        return Unit.INSTANCE;
    }
}

/** Kind 0: cancelling the warning marks it dismissed and leaves the panel. */
final class di2 implements xk0 {
    private final xk0 onBack;
    private final State dismissed;

    di2(xk0 onBack, State dismissed, byte kind) {
        this.onBack = onBack;
        this.dismissed = dismissed;
    }

    @Override
    public final Object a() {
        ((MutableState) dismissed).setValue(Boolean.TRUE);
        onBack.a();
        return Unit.INSTANCE;
    }
}

/**
 * Key and switch callbacks: 12 selects a service key (others are sent at once), 13 presses a remote
 * d-pad key, 14 switches the remote's toggle, 15 switches mute (the switches as TaskAction kind 13's listener).
 */
final class st1 implements il0, ModuleHost {
    private final RemoteController controller;
    private final State state;
    private final byte kind;

    st1(RemoteController controller, State state, byte kind) {
        this.controller = controller;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        return h(value);
    }

    @Override
    public final Object invoke(Object value) {
        return h(value);
    }

    @Override
    public final Object h(Object value) {
        switch (kind) {
            case 12: {
                y52 key = (y52) value;
                // Only a key of the exit-key row waits for confirmation.
                for (Pair entry : RemoteKeyPadKt.serviceKeyButtons) {
                    if (entry.getFirst() == key) {
                        ((MutableState) state).setValue(key);
                        return Unit.INSTANCE;
                    }
                }
                controller.pressButton(key);
                return Unit.INSTANCE;
            }
            case 13: {
                y52 key = (y52) value;
                // Directions are pointer buttons (codes 0-3), OK is the pointer click (kind 21); Back and Exit are sent by name.
                if (key.ordinal() <= 3) {
                    controller.perform(new RemoteKeyCommand(controller, (byte) key.ordinal()));
                } else if (key == y52.m) {
                    new TypedTask(0, controller, RemoteController.class, "click", "click()V", 0, (byte) 21).a();
                } else {
                    controller.pressButton(key);
                }
                return Unit.INSTANCE;
            }
            case 14:
                new TypedTask(0, controller, RemoteController.class, "toggle", "toggle()V", 0, (byte) ((Boolean) value ? 8 : 10)).a();
                return Unit.INSTANCE;
            default:
                new TypedTask(0, controller, RemoteController.class, "mute", "mute()V", 0, (byte) ((Boolean) value ? 7 : 9)).a();
                return Unit.INSTANCE;
        }
    }
}

/** Kind 12 sets the state to null (closes a dialog or leaves a screen); kind 13 sets it to a value. */
final class ra implements xk0 {
    private final State state;
    private final Object value;

    ra(State state, byte kind) {
        this(state, null, kind);
    }

    ra(State state, Object value, byte kind) {
        this.state = state;
        this.value = value;
    }

    @Override
    public final Object a() {
        ((MutableState) state).setValue(value);
        return Unit.INSTANCE;
    }
}

/** acceptServiceWarning as a function reference (TypedTask kind 14). */
final class v5 extends xl0 implements xk0 {
    private final byte kind;

    v5(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object a() {
        return new TypedTask(0, g, AppSettings.class, getName(), getSignature(), 0, kind).a();
    }
}
