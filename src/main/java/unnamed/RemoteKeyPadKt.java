/*
 * Builds the Compose UI for a remote key pad and its service-key screen. Key buttons forward
 * presses to an onKeyPress callback passed down from the caller, and the grid and row composables
 * wrap KeyGrid calls whose content lambdas capture that callback and the enabled flag.
 * ServiceKeyPanel reads settings, device and controller state from host, shows WarningDialog until
 * the warning is accepted or dismissed, and shows ServiceKeyDialog for the selected service key,
 * looking up its label in serviceKeyButtons. Remembered callbacks are rebuilt only when the values
 * they capture change.
 */
package unnamed;

import app.canapestudio.webmote.R;

import java.util.Iterator;
import java.util.List;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Key pad composables. Each builds a dirty mask from the changed flags, lets composer.shouldExecute decide
 * whether the body runs (else composer.skipToGroupEnd), then registers a scope lambda that calls it again with
 * the same arguments.
 */
public abstract class RemoteKeyPadKt {
   /**
    * Gap handed to SpacedAligned between the two grids in KeyGridRow.
    */
   public static final float smallSpacing = 12.0f;
   public static final float largeSpacing = 28.0f;
   public static final float mediumSpacing = 20.0f;
   /**
    * Four distinct keys, each paired with the string resource used as its dialog title;
    * ServiceKeyPanel scans this list by identity and fails when the selected key is absent.
    */
   public static final List<Pair> serviceKeyButtons = CollectionsKt.listOf(new Pair[]{new Pair(RemoteKey.InStart, R.string.service_key_instart), new Pair(RemoteKey.J, R.string.service_key_ezadjust), new Pair(RemoteKey.K, R.string.service_key_advanced_setting), new Pair(RemoteKey.H, R.string.service_key_power)});
   /**
    * Nine entries, two of them null, so any reader must handle null keys.
    */
   public static final List<RemoteKey> primaryKeyRows = CollectionsKt.listOf(new RemoteKey[]{null, RemoteKey.i, null, RemoteKey.k, RemoteKey.m, RemoteKey.l, RemoteKey.n, RemoteKey.j, RemoteKey.F});
   /**
    * Twelve entries with one null at index 3.
    */
   public static final List<RemoteKey> keyGridLayout = CollectionsKt.listOf(new RemoteKey[]{RemoteKey.s, RemoteKey.t, RemoteKey.u, null, RemoteKey.v, RemoteKey.w, RemoteKey.x, RemoteKey.G, RemoteKey.y, RemoteKey.z, RemoteKey.A, RemoteKey.r});

   /**
    * Emits one full-width row node laid out with smallSpacing between children and
    * ComposeUiNode.Top as its alignment, then places two KeyGrid calls inside it, each given a
    * weight modifier and a remembered content lambda.
    */
   public static final void KeyGridRow(boolean enabled, Function1 onKeyPress, Composer composer, int changed) {
      composer.startRestartGroup(811295112);
      // Each parameter owns a bit group: the first gets 4 when composer.changed reports a difference,
      // else 2; the second gets 32 or 16. Caller bits from changed are merged in.
      int dirty = (composer.changed(enabled) ? 4 : 2) | changed | (composer.changedInstance(onKeyPress) ? 32 : 16);
      // Example: when neither argument changed, dirty is 2 | 16 = 18 and 18 & 0x13 = 18, so the
      // test is false and the body may be skipped; a changed enabled gives 4 | 16 = 20, 20 & 0x13
      // = 16, and the test is true. A set lowest bit from changed also makes it true.
      if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
         FillElement modifier = SizeKt.FillWholeMaxWidth;
         RowMeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(new SpacedAligned(smallSpacing, false, null), ComposeUiNode.Top, composer, 6);
         // The composer's long key hash is folded to an int before it is stored on the node.
         int compositeKeyHash = Long.hashCode(composer.compositeKeyHashCode);
         PersistentCompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
         Modifier materialized = ComposedModifierKt.materialize(composer, modifier);
         composer.startReusableNode();
         // A new layout node is created only while the composer is inserting; on later passes
         // useNode reuses the node already in the slot table.
         if (composer.inserting) {
            composer.createNode(LayoutNode.Constructor);
         } else {
            composer.useNode();
         }

         // The measure policy, composition locals, key hash and materialized modifier are written
         // to the node only after it is created or reused, which is why these calls follow
         // startReusableNode.
         Updater.set(ComposeUiNode.SetMeasurePolicy, composer, measurePolicy);
         Updater.set(ComposeUiNode.SetResolvedCompositionLocals, composer, localMap);
         Updater.set(ComposeUiNode.SetCompositeKeyHash, composer, compositeKeyHash);
         Updater.y(composer);
         Updater.set(ComposeUiNode.SetModifier, composer, materialized);
         float leftWeight = 3.0F;
         if (!(3.0F > 0.0)) {
            Failures.illegalArgument("invalid weight; must be greater than zero");
         }

         // The left part gets weight 3 and the right part 4. Both KeyGridContent lambdas get the same flag
         // and callback and differ only in the byte tag.
         LayoutsAndScopes.KeyGrid(3, 3, new LayoutWeightElement(3.0F > Float.MAX_VALUE ? Float.MAX_VALUE : leftWeight, true), null,
               ListsAndLambdas.rememberComposableLambda(1933704270, new KeyGridContent(enabled, onKeyPress, (byte) 4), composer), composer, 24630, 8);
         float rightWeight = 4.0F;
         if (!(4.0F > 0.0)) {
            Failures.illegalArgument("invalid weight; must be greater than zero");
         }

         LayoutsAndScopes.KeyGrid(4, 3, new LayoutWeightElement(4.0F > Float.MAX_VALUE ? Float.MAX_VALUE : rightWeight, true), null,
               ListsAndLambdas.rememberComposableLambda(106314615, new KeyGridContent(enabled, onKeyPress, (byte) 5), composer), composer, 24630, 8);
         // Closes the node opened by startReusableNode; the matching endRestartGroup comes after
         // the if/else.
         composer.end(true);
      } else {
         composer.skipToGroupEnd();
      }

      // Lets the composable be recomposed later with the same arguments.
      RecomposeScopeImpl scope = composer.endRestartGroup();
      if (scope != null) {
         // The restart lambda reuses KeyGridContent with tag 6 and keeps the caller's original
         // changed, not dirty.
         scope.block = new KeyGridContent(enabled, onKeyPress, changed, (byte) 6);
      }

   }

   /**
    * Shows an AlertDialog for one service key whose content lambdas capture the two strings and
    * the two callbacks; the icon is tinted with the warning colour from LocalExtraColors.
    */
   public static final void ServiceKeyDialog(String title, String subtitle, Function0 onConfirm, Function0 onDismiss, Composer composer, int changed) {
      composer.startRestartGroup(-1314547258);
      // Groups: title 4/2, subtitle 32/16, onConfirm 256/128, onDismiss 2048/1024.
      int dirty = changed | (composer.changed(title) ? 4 : 2) | (composer.changed(subtitle) ? 32 : 16) | (composer.changedInstance(onConfirm) ? 256 : 128) | (composer.changedInstance(onDismiss) ? 2048 : 1024);
      // 0x493 covers the force bit and the low bit of each of the four groups; 1170 is 2 | 16 |
      // 128 | 1024, the value when every argument reported unchanged and no force bit is set.
      if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
         long iconColor = ((ExtraColors) composer.consume(ExtraColorsKt.LocalExtraColors)).warning;
         // dirty >> 9 & 0xe moves onDismiss's group from 0x1c00 down to 0xe, because onDismiss is
         // passed first.
         AlertDialogKt.AlertDialog(onDismiss, ListsAndLambdas.rememberComposableLambda(-1801874818, new TitleContent(onConfirm, title), composer), null, ListsAndLambdas.rememberComposableLambda(-1463587268, new ButtonContent(onDismiss, (byte) 8), composer), DialogContent.confirmIcon,
               ListsAndLambdas.rememberComposableLambda(-1125299718, new TextContent(title, (byte) 9), composer), ListsAndLambdas.rememberComposableLambda(-956155943, new ConfirmText(title, subtitle, (byte) 1), composer), null,
               0L, iconColor, 0L, 0L, null, composer, dirty >> 9 & 0xe | 0x1b6c30, 15748);
      } else {
         composer.skipToGroupEnd();
      }

      RecomposeScopeImpl scope = composer.endRestartGroup();
      if (scope != null) {
         // PanelRestart is also built by ServiceKeyPanel, there with tag 6 and its own arguments.
         scope.block = new PanelRestart(title, subtitle, onConfirm, onDismiss, changed, (byte) 7);
      }

   }

   /**
    * Draws one navigation key through KeyButton: ordinals 0 to 3 get a rotated arrow plus a
    * direction label, 4 and 5 get OK and Back labels, and every other key falls back to the exit
    * label.
    */
   public static final void DirectionalKeyButton(RemoteKey key, boolean enabled, Function1 onKeyPress, Composer composer, int changed) {
      composer.startRestartGroup(-577417076);
      // Groups: key ordinal 4/2, enabled 32/16, onKeyPress 256/128; the 0x93 test below allows a
      // skip only when all three read 2, 16 and 128.
      int dirty = changed | (composer.changed(key.ordinal()) ? 4 : 2) | (composer.changed(enabled) ? 32 : 16) | (composer.changedInstance(onKeyPress) ? 256 : 128);
      boolean highlighted = false;
      if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
         ColorScheme colors = (ColorScheme) composer.consume(ColorSchemeKt.LocalColorScheme);
         // Only RemoteKey.m uses colours c and d; every other key uses h and i.
         if (key == RemoteKey.m) {
            highlighted = true;
         }

         // Arrow keys carry a rotation angle and their label resource.
         Pair arrow;
         // Ordinals 0 to 3 get rotations 0, 180, -90 and 90. Reordering RemoteKey's constants changes
         // which key gets which arrow.
         switch (key.ordinal()) {
         case 0:
            arrow = new Pair(0.0F, R.string.remote_up);
            break;
         case 1:
            arrow = new Pair(180.0F, R.string.remote_down);
            break;
         case 2:
            arrow = new Pair(-90.0F, R.string.remote_left);
            break;
         case 3:
            arrow = new Pair(90.0F, R.string.remote_right);
            break;
         default:
            arrow = null;
         }

         int labelRes;
         // Its result is read only when arrow is null, because the label below prefers the arrow's
         // resource.
         switch (key.ordinal()) {
         case 4:
            labelRes = R.string.remote_ok;
            break;
         case 5:
            labelRes = R.string.remote_back;
            break;
         default:
            labelRes = R.string.service_key_exit;
         }

         String label = StringResources_androidKt.stringResource(arrow != null ? ((Number) arrow.getSecond()).intValue() : labelRes, composer);
         // The flags for enabled shift from 0x70 to 0x1c00 because it is KeyButtonKt.KeyButton's fourth argument.
         // key and onKeyPress already sit in matching groups.
         KeyButtonKt.KeyButton(key, label, onKeyPress, enabled, highlighted ? colors.primaryContainer : colors.secondaryContainer, highlighted ? colors.onPrimaryContainer : colors.onSecondaryContainer, null,
               ListsAndLambdas.rememberComposableLambda(-1192807414, new KeyContent((byte) 1, arrow, label, highlighted), composer), composer,
               dirty & 0xe | 0xc00000 | dirty & 0x380 | dirty << 6 & 0x1c00, 64);
      } else {
         composer.skipToGroupEnd();
      }

      RecomposeScopeImpl scope = composer.endRestartGroup();
      if (scope != null) {
         // Shares KeyButtonRestart with NumberPadButton; tag 0 here and 1 there.
         scope.block = new KeyButtonRestart(key, enabled, onKeyPress, changed, (byte) 0);
      }

   }

   /**
    * Emits a centred box node carrying modifier and draws label inside it, passing an
    * AutoSizeStepBased built from 12 and the style's font size.
    */
   public static final void KeyLabelText(String label, TextStyle style, Modifier modifier, Composer composer, int changed) {
      composer.startRestartGroup(-48966618);
      // Only label and style are checked for changes; modifier contributes only through the
      // caller's changed bits.
      int dirty = changed | (composer.changed(label) ? 4 : 2) | (composer.changed(style) ? 32 : 16);
      if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
         MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(ComposeUiNode.Center, false);
         int compositeKeyHash = Long.hashCode(composer.compositeKeyHashCode);
         PersistentCompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
         Modifier materialized = ComposedModifierKt.materialize(composer, modifier);
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(LayoutNode.Constructor);
         } else {
            composer.useNode();
         }

         Updater.set(ComposeUiNode.SetMeasurePolicy, composer, measurePolicy);
         Updater.set(ComposeUiNode.SetResolvedCompositionLocals, composer, localMap);
         Updater.set(ComposeUiNode.SetCompositeKeyHash, composer, compositeKeyHash);
         Updater.y(composer);
         Updater.set(ComposeUiNode.SetModifier, composer, materialized);
         // lineStyle is style copied with a TextUnit of 1.2 passed in; the Text call receives it,
         // while AutoSizeStepBased still reads the original style's font size.
         TextStyle lineStyle = TextStyle.copy(style, 0L, 0L, null, null, 0L, TextUnitKt.TextUnit(1.2F, 8589934592L), null, 16646143);
         TextKt.Text(label, null, 0L, new AutoSizeStepBased(12.0F, style.spanStyle.fontSize), 0L, 0L, null, 0L, 2, false, 1, 0, lineStyle, composer, dirty & 0xe, 24960,
               110582);
         composer.end(true);
      } else {
         composer.skipToGroupEnd();
      }

      RecomposeScopeImpl scope = composer.endRestartGroup();
      if (scope != null) {
         // KeyLabelRestart with tag 16 re-runs this text with the same label, style and modifier.
         scope.block = new KeyLabelRestart(label, style, modifier, changed, (byte) 16);
      }

   }

   /**
    * Draws one number-pad key through KeyButton with the secondary container colours; the text
    * shown and the description string passed to KeyButton are chosen by whether the key is
    * RemoteKey.G.
    */
   public static final void NumberPadButton(RemoteKey key, boolean enabled, Function1 onKeyPress, Composer composer, int changed) {
      composer.startRestartGroup(912694833);
      int dirty = changed | (composer.changed(key.ordinal()) ? 4 : 2) | (composer.changed(enabled) ? 32 : 16) | (composer.changedInstance(onKeyPress) ? 256 : 128);
      boolean isAsterisk = true;
      if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
         ColorScheme colors = (ColorScheme) composer.consume(ColorSchemeKt.LocalColorScheme);
         // Only RemoteKey.G uses the asterisk resources. Other keys build their label from key.name()
         // and "Num" through StringsKt.removePrefix, so renaming a constant changes its text.
         if (key != RemoteKey.G) {
            isAsterisk = false;
         }

         String label;
         if (isAsterisk) {
            // Each branch calls startReplaceGroup with its own key and closes with end(false); keep
            // those calls paired when editing a branch.
            composer.startReplaceGroup(926412734);
            label = StringResources_androidKt.stringResource(R.string.service_key_asterisk, composer);
            composer.end(false);
         } else {
            composer.startReplaceGroup(926414724);
            composer.end(false);
            // For a name such as Num7 this yields "7"; a name without the prefix is returned
            // unchanged.
            label = StringsKt.removePrefix(key.name(), "Num");
         }

         String description;
         if (isAsterisk) {
            composer.startReplaceGroup(926417738);
            description = StringResources_androidKt.stringResource(R.string.service_key_asterisk_description, composer);
            composer.end(false);
         } else {
            composer.startReplaceGroup(926419701);
            composer.end(false);
            // Non-asterisk keys pass their visible text as the description too.
            description = label;
         }

         // Example: with dirty 0x92 (nothing changed) the flags are 0x2 | 0xc00000 | 0x80 | 0x400
         // = 0xc00482, the enabled bits having moved from 0x70 to 0x1c00.
         KeyButtonKt.KeyButton(key, description, onKeyPress, enabled, colors.secondaryContainer, colors.onSecondaryContainer, null, ListsAndLambdas.rememberComposableLambda(-984536461, new TextContent(label, (byte) 10), composer), composer,
               dirty & 0xe | 0xc00000 | dirty & 0x380 | dirty << 6 & 0x1c00, 64);
      } else {
         composer.skipToGroupEnd();
      }

      RecomposeScopeImpl scope = composer.endRestartGroup();
      if (scope != null) {
         // KeyButtonRestart with tag 1 re-runs this key.
         scope.block = new KeyButtonRestart(key, enabled, onKeyPress, changed, (byte) 1);
      }

   }

   /**
    * Emits a single KeyGrid whose content lambda captures onKeyPress, enabled and the
    * LocalExtraColors value read here.
    */
   public static final void ServiceKeyRow(boolean enabled, Function1 onKeyPress, Composer composer, int changed) {
      composer.startRestartGroup(927791402);
      int dirty = (composer.changed(enabled) ? 4 : 2) | changed | (composer.changedInstance(onKeyPress) ? 32 : 16);
      if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
         ExtraColors colors = (ExtraColors) composer.consume(ExtraColorsKt.LocalExtraColors);
         LayoutsAndScopes.KeyGrid(4, 1, null, null, ListsAndLambdas.rememberComposableLambda(-1234670764, new KeyContent(onKeyPress, enabled, colors), composer), composer, 24630, 12);
      } else {
         composer.skipToGroupEnd();
      }

      RecomposeScopeImpl scope = composer.endRestartGroup();
      if (scope != null) {
         // KeyGridContent with tag 7 restarts this row; KeyGridRow uses tag 6.
         scope.block = new KeyGridContent(enabled, onKeyPress, changed, (byte) 7);
      }

   }

   /**
    * Hosts the service-key screen in a Scaffold and emits up to two dialogs after it, the warning
    * and the per-key confirmation, each inside its own replace group.
    */
   public static final void ServiceKeyPanel(ComposeHost host, List devices, RemoteUiState ui, Function0 onBack, Composer composer, int changed) {
      // host is dereferenced before startRestartGroup, so a null host throws before any group is
      // opened.
      AppSettings settings = host.settings;
      composer.startRestartGroup(-2007599878);
      // Groups: host 4/2, devices 32/16, ui 256/128, onBack 2048/1024.
      int dirty = changed | (composer.changedInstance(host) ? 4 : 2) | (composer.changed(devices) ? 32 : 16) | (composer.changedInstance(ui) ? 256 : 128) | (composer.changedInstance(onBack) ? 2048 : 1024);
      if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
         RemoteController controller = host.remote;
         // collectAsState subscribes to each flow and returns a State whose reads below make this
         // scope recompose when a new value arrives.
         State warningAccepted = SnapshotFlowKt.collectAsState(settings.serviceWarningAccepted, composer);
         State defaultName = SnapshotFlowKt.collectAsState(host.devices.selectedId, composer);
         String name = ui.deviceId;
         // A null name in ui falls back to the name observed from host.devices.selectedId.
         String title = DeviceNames.nameOf(devices, name == null ? (String) defaultName.getValue() : name, composer);
         // available is handed to PanelContent along with onSelect and the expanded state.
         boolean available = ui.controls.pointerAvailability != Availability.Unavailable;
         // An empty inputs array means rememberSaveable never resets the value because of inputs;
         // it only restores saved state.
         Object[] noInputs = new Object[0];
         Object cached = composer.rememberedValue();
         Object empty = Composer.Empty;
         // Values stored through updateRememberedValue are rebuilt only while rememberedValue still
         // returns the Composer.Empty sentinel, or, further down, when a captured input reports a change.
         if (cached == empty) {
            // Tag 16 builds the initial value for the expanded state; tag 17 below builds the one
            // for the selected key.
            cached = new InitialValue((byte) 16);
            composer.updateRememberedValue(cached);
         }

         State expandedState = (State) RememberSaveableKt.rememberSaveable(noInputs, (Function0) cached, composer, 48);
         Object[] noInputs1 = new Object[0];
         Object selectedCached = composer.rememberedValue();
         if (selectedCached == empty) {
            selectedCached = new InitialValue((byte) 17);
            composer.updateRememberedValue(selectedCached);
         }

         State selectedKey = (State) RememberSaveableKt.rememberSaveable(noInputs1, (Function0) selectedCached, composer, 48);
         Object dismissedCached = composer.rememberedValue();
         if (dismissedCached == empty) {
            // The dismissed flag starts false and is kept in this composition; acceptance is
            // tracked separately in settings.serviceWarningAccepted.
            dismissedCached = SnapshotStateKt.mutableStateOf(Boolean.FALSE);
            composer.updateRememberedValue(dismissedCached);
         }

         State warningDismissed = (State) dismissedCached;
         // The non-short-circuit | keeps both changed calls running on every pass, so the composer
         // reads the same slots each time.
         boolean selectionChanged = composer.changed(selectedKey) | composer.changedInstance(controller);
         Object onSelectCached = composer.rememberedValue();
         if (selectionChanged || onSelectCached == empty) {
            // Captures the controller and the selected-key state; passed as onSelect to
            // PanelContent.
            onSelectCached = new RemoteCallback(controller, selectedKey, (byte) 12);
            composer.updateRememberedValue(onSelectCached);
         }

         Function1 onSelect = (Function1) onSelectCached;
         // The top bar lambda captures title and onBack; the body lambda captures onSelect, the
         // expanded state and available.
         LayoutsAndScopes.Scaffold(null, ListsAndLambdas.rememberComposableLambda(1735702966, new TitleContent(title, onBack), composer), null, null, null, 0, 0L, 0L, null,
               ListsAndLambdas.rememberComposableLambda(66151179, new PanelContent((byte) 0, onSelect, expandedState, available), composer), composer, 805306416, 509);
         // The service warning stays until it is accepted or dismissed.
         if (!(Boolean) warningAccepted.getValue() && !(Boolean) warningDismissed.getValue()) {
            // Each branch opens a replace group with its own key, so switching between showing and
            // hiding the warning replaces that group's content instead of misaligning later slots.
            composer.startReplaceGroup(-986506061);
            boolean settingsChanged = composer.changedInstance(settings);
            Object acceptCached = composer.rememberedValue();
            // Rebuilt only when settings is a different instance, since the reference captures it.
            if (settingsChanged || acceptCached == empty) {
               TypedTask accept = new TypedTask(0, settings, AppSettings.class, "acceptServiceWarning", "acceptServiceWarning()V", 0, (byte) 14);
               composer.updateRememberedValue(accept);
               acceptCached = accept;
            }

            Function0 onAccept = (Function0) acceptCached;
            // 2048 is set only when composer.changedInstance(onBack) was true, so the dismiss handler is
            // rebuilt only when that callback changed.
            boolean callbackChanged = (dirty & 0x1c00) == 2048;
            Object dismissCached = composer.rememberedValue();
            if (callbackChanged || dismissCached == empty) {
               dismissCached = new WarningDismiss(onBack, warningDismissed, (byte) 0);
               composer.updateRememberedValue(dismissCached);
            }

            // Accept is bound to settings.acceptServiceWarning; the other handler receives
            // onBack and the dismissed flag.
            WarningDialog(onAccept, (Function0) dismissCached, composer, 0);
            composer.end(false);
         } else {
            composer.startReplaceGroup(-986209112);
            composer.end(false);
         }

         // A null selection still opens and closes an empty replace group, so the slot structure
         // matches across passes.
         RemoteKey selected = (RemoteKey) selectedKey.getValue();
         if (selected == null) {
            composer.startReplaceGroup(-986183011);
            composer.end(false);
         } else {
            composer.startReplaceGroup(-986183010);
            // The selected key must appear in serviceKeyButtons. If it does not,
            // Failures.noSuchElement is called with this message and the method returns before the
            // scope registration below.
            Iterator iterator = RemoteKeyPadKt.serviceKeyButtons.iterator();
            Pair entry;
            do {
               if (!iterator.hasNext()) {
                  Failures.noSuchElement("Collection contains no element matching the predicate.");
                  return;
               }

               entry = (Pair) iterator.next();
            } while (entry.getFirst() != selected);

            // The matched pair's second element is the string resource for the dialog title.
            String serviceName = StringResources_androidKt.stringResource(((Number) entry.getSecond()).intValue(), composer);
            // Rebuilt when the selected-key state, the controller or the selected key's ordinal
            // changes.
            boolean confirmChanged = composer.changed(selectedKey) | composer.changedInstance(controller) | composer.changed(selected.ordinal());
            Object confirmCached = composer.rememberedValue();
            if (confirmChanged || confirmCached == empty) {
               confirmCached = new RemoteAction(controller, selected, selectedKey, (byte) 15);
               composer.updateRememberedValue(confirmCached);
            }

            Function0 onConfirm = (Function0) confirmCached;
            boolean dismissChanged = composer.changed(selectedKey);
            Object dismissCached = composer.rememberedValue();
            if (dismissChanged || dismissCached == empty) {
               // The tag 12 setter on the selected-key state becomes the dialog's onDismiss.
               dismissCached = new StateSetter(selectedKey, (byte) 12);
               composer.updateRememberedValue(dismissCached);
            }

            // The service name is the dialog title and the device title its subtitle; changed 0
            // leaves every change decision to the dialog's own checks.
            ServiceKeyDialog(serviceName, title, onConfirm, (Function0) dismissCached, composer, 0);
            composer.end(false);
         }
      } else {
         composer.skipToGroupEnd();
      }

      RecomposeScopeImpl scope = composer.endRestartGroup();
      if (scope != null) {
         // PanelRestart with tag 6 re-runs this panel with the same host, devices, ui and onBack.
         scope.block = new PanelRestart(host, devices, ui, onBack, changed, (byte) 6);
      }

   }

   /**
    * Shows a TopAppBar whose first lambda renders title and whose second wraps onBack in
    * ButtonContent with tag 7.
    */
   public static final void TopBar(String title, Function0 onBack, Composer composer, int changed) {
      composer.startRestartGroup(2005098800);
      int dirty = (composer.changed(title) ? 4 : 2) | changed | (composer.changedInstance(onBack) ? 32 : 16);
      if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
         AppBarKt.TopAppBar(ListsAndLambdas.rememberComposableLambda(123439860, new TextContent(title, (byte) 8), composer), null, ListsAndLambdas.rememberComposableLambda(-583156746, new ButtonContent(onBack, (byte) 7), composer), null, 0.0F,
               null, null, composer, 390, 250);
      } else {
         composer.skipToGroupEnd();
      }

      RecomposeScopeImpl scope = composer.endRestartGroup();
      if (scope != null) {
         // The three-argument TitleContent is the restart lambda; ServiceKeyPanel uses the
         // two-argument form as Scaffold top bar content.
         scope.block = new TitleContent(title, onBack, changed);
      }

   }

   /**
    * Shows the fixed warning dialog built from DialogContent's icon, title and text and tinted
    * with the warning colour; the two callbacks go to ButtonContent lambdas with tags 5 and 6.
    */
   public static final void WarningDialog(Function0 onAccept, Function0 onDismiss, Composer composer, int changed) {
      composer.startRestartGroup(323371970);
      // Groups: onAccept 4/2, onDismiss 32/16; 18 below is the all-unchanged value.
      int dirty = changed | (composer.changedInstance(onAccept) ? 4 : 2) | (composer.changedInstance(onDismiss) ? 32 : 16);
      if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
         long iconColor = ((ExtraColors) composer.consume(ExtraColorsKt.LocalExtraColors)).warning;
         // dirty >> 3 & 0xe moves onDismiss's group from 0x70 to 0xe because onDismiss is passed
         // first. onAccept goes into the first content lambda.
         AlertDialogKt.AlertDialog(onDismiss, ListsAndLambdas.rememberComposableLambda(-663003526, new ButtonContent(onAccept, (byte) 5), composer), null, ListsAndLambdas.rememberComposableLambda(12156600, new ButtonContent(onDismiss, (byte) 6), composer),
               DialogContent.warningIcon, DialogContent.warningTitle, DialogContent.warningText, null, 0L, iconColor, 0L, 0L, null, composer, dirty >> 3 & 0xe | 0x1b6c30, 15748);
      } else {
         composer.skipToGroupEnd();
      }

      RecomposeScopeImpl scope = composer.endRestartGroup();
      if (scope != null) {
         // WarningDialogRestart with tag 0 re-runs this dialog with the same callbacks and the
         // caller's changed.
         scope.block = new WarningDialogRestart(onAccept, onDismiss, changed, (byte) 0);
      }

   }
}
