package unnamed;

import app.canapestudio.webmote.R;

import java.util.Iterator;
import java.util.List;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.Pair;

/**
 * Key pad composables. Each builds a dirty mask from the changed flags, lets composer.shouldExecute decide
 * whether the body runs (else composer.skipToGroupEnd), then registers a scope lambda that calls it again with
 * the same arguments.
 */
public abstract class RemoteKeyPadKt {
   public static final float smallSpacing = 12.0f;
   public static final float largeSpacing = 28.0f;
   public static final float mediumSpacing = 20.0f;
   /**
    * ServiceKeyPanel searches this list for the selected key, so every selectable service key must
    * appear here.
    */
   public static final List<Pair> serviceKeyButtons = CollectionsKt.listOf(new Pair[]{new Pair(y52.InStart, R.string.service_key_instart), new Pair(y52.J, R.string.service_key_ezadjust), new Pair(y52.K, R.string.service_key_advanced_setting), new Pair(y52.H, R.string.service_key_power)});
   /**
    * Holds null entries, so anything reading these rows has to accept null.
    */
   public static final List<y52> primaryKeyRows = CollectionsKt.listOf(new y52[]{null, y52.i, null, y52.k, y52.m, y52.l, y52.n, y52.j, y52.F});
   /**
    * Twelve entries with a null at index 3; readers must handle it.
    */
   public static final List<y52> keyGridLayout = CollectionsKt.listOf(new y52[]{y52.s, y52.t, y52.u, null, y52.v, y52.w, y52.x, y52.G, y52.y, y52.z, y52.A, y52.r});

   public static final void ConfigSwitchSection(boolean localDeviceEnabled, il0 onStandbyChanged, Composer composer, int changed) {
      composer.startRestartGroup(811295112);
      // Each parameter owns a bit group: the first gets 4 when composer.changed reports a difference,
      // else 2; the second gets 32 or 16. Caller bits from changed are merged in.
      int dirty = (composer.changed(localDeviceEnabled) ? 4 : 2) | changed | (composer.changedInstance(onStandbyChanged) ? 32 : 16);
      // Mask 0x13 keeps bits 0, 1 and 4; it equals 18 (2|16) only when both parameters are flagged
      // unchanged and bit 0 is clear, the one case where the second argument is false.
      if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
         FillElement modifier = SizeKt.FillWholeMaxWidth;
         RowMeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(new SpacedAligned(smallSpacing, false, null), ComposeUiNode.Top, composer, 6);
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
         Integer keyHash = compositeKeyHash;
         Updater.set(ComposeUiNode.SetCompositeKeyHash, composer, keyHash);
         Updater.y(composer);
         Updater.set(ComposeUiNode.SetModifier, composer, materialized);
         float leftWeight = 3.0F;
         // The weight must be positive. With the constant 3.0 this check never fires and the clamp
         // below never alters it.
         if (!(3.0F > 0.0)) {
            Failures.illegalArgument("invalid weight; must be greater than zero");
         }

         // The left part gets weight 3 and the right part 4. Both z10 lambdas get the same flag
         // and callback and differ only in the byte tag.
         LayoutsAndScopes.KeyGrid(3, 3, new LayoutWeightElement(3.0F > Float.MAX_VALUE ? Float.MAX_VALUE : leftWeight, true), null,
               ListsAndLambdas.rememberComposableLambda(1933704270, new z10(localDeviceEnabled, onStandbyChanged, (byte) 4), composer), composer, 24630, 8);
         float rightWeight = 4.0F;
         if (!(4.0F > 0.0)) {
            Failures.illegalArgument("invalid weight; must be greater than zero");
         }

         LayoutsAndScopes.KeyGrid(4, 3, new LayoutWeightElement(4.0F > Float.MAX_VALUE ? Float.MAX_VALUE : rightWeight, true), null,
               ListsAndLambdas.rememberComposableLambda(106314615, new z10(localDeviceEnabled, onStandbyChanged, (byte) 5), composer), composer, 24630, 8);
         composer.end(true);
      } else {
         composer.skipToGroupEnd();
      }

      // Lets the composable be recomposed later with the same arguments.
      RecomposeScopeImpl scope = composer.endRestartGroup();
      if (scope != null) {
         scope.block = new z10(localDeviceEnabled, onStandbyChanged, changed, (byte) 6);
      }

   }

   public static final void TitledActionRow(String title, String subtitle, xk0 onClick, xk0 onClose, Composer composer, int changed) {
      composer.startRestartGroup(-1314547258);
      // Groups: title 4/2, subtitle 32/16, onClick 256/128, onClose 2048/1024.
      int dirty = changed | (composer.changed(title) ? 4 : 2) | (composer.changed(subtitle) ? 32 : 16) | (composer.changedInstance(onClick) ? 256 : 128) | (composer.changedInstance(onClose) ? 2048 : 1024);
      // 0x493 keeps bit 0 and the low flag of each group; 1170 = 2|16|128|1024 means all four are
      // unchanged.
      if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
         long containerColor = ((ExtraColors) composer.consume(ExtraColorsKt.LocalExtraColors)).warning;
         // dirty >> 9 & 0xe moves onClose's group from 0x1c00 down to 0xe, because onClose is
         // passed first.
         AlertDialogKt.AlertDialog(onClose, ListsAndLambdas.rememberComposableLambda(-1801874818, new hi2(onClick, title), composer), null, ListsAndLambdas.rememberComposableLambda(-1463587268, new hh(onClose, (byte) 8), composer), v20.o,
               ListsAndLambdas.rememberComposableLambda(-1125299718, new gh(title, (byte) 9), composer), ListsAndLambdas.rememberComposableLambda(-956155943, new g60(title, subtitle, (byte) 1), composer), null,
               0L, containerColor, 0L, 0L, null, composer, dirty >> 9 & 0xe | 0x1b6c30, 15748);
      } else {
         composer.skipToGroupEnd();
      }

      RecomposeScopeImpl scope = composer.endRestartGroup();
      if (scope != null) {
         scope.block = new zh(title, subtitle, onClick, onClose, changed, (byte) 7);
      }

   }

   public static final void DirectionalKeyButton(y52 key, boolean enabled, il0 onKeyPress, Composer composer, int changed) {
      composer.startRestartGroup(-577417076);
      // key is compared by ordinal, so its flag changes only when the enum constant does.
      int dirty = changed | (composer.changed(key.ordinal()) ? 4 : 2) | (composer.changed(enabled) ? 32 : 16) | (composer.changedInstance(onKeyPress) ? 256 : 128);
      boolean highlighted = false;
      if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
         ColorScheme colors = (ColorScheme) composer.consume(ColorSchemeKt.LocalColorScheme);
         // Only y52.m uses colours c and d; every other key uses h and i.
         if (key == y52.m) {
            highlighted = true;
         }

         // Arrow keys carry a rotation angle and their label resource.
         Pair arrow;
         // Ordinals 0 to 3 get rotations 0, 180, -90 and 90. Reordering y52's constants changes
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
         // Ordinal 4 is OK and 5 is Back. Any other key, arrows included, falls back to the exit
         // label. For arrows the value goes unused because the arrow label wins.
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
         // The flags for enabled shift from 0x70 to 0x1c00 because it is xh2.b's fourth argument.
         // key and onKeyPress already sit in matching groups.
         xh2.b(key, label, onKeyPress, enabled, highlighted ? colors.primaryContainer : colors.secondaryContainer, highlighted ? colors.onPrimaryContainer : colors.onSecondaryContainer, null,
               ListsAndLambdas.rememberComposableLambda(-1192807414, new nx1((byte) 1, arrow, label, highlighted), composer), composer,
               dirty & 0xe | 0xc00000 | dirty & 0x380 | dirty << 6 & 0x1c00, 64);
      } else {
         composer.skipToGroupEnd();
      }

      RecomposeScopeImpl scope = composer.endRestartGroup();
      if (scope != null) {
         scope.block = new fi2(key, enabled, onKeyPress, changed, (byte) 0);
      }

   }

   public static final void KeyLabelText(String label, TextStyle style, Modifier modifier, Composer composer, int changed) {
      composer.startRestartGroup(-48966618);
      // modifier is not compared here, so its group (bit 128 in the mask below) comes only from
      // the caller's changed value.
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
         Integer keyHash = compositeKeyHash;
         Updater.set(ComposeUiNode.SetCompositeKeyHash, composer, keyHash);
         Updater.y(composer);
         Updater.set(ComposeUiNode.SetModifier, composer, materialized);
         TextStyle lineStyle = TextStyle.copy(style, 0L, 0L, null, null, 0L, TextUnitKt.TextUnit(1.2F, 8589934592L), null, 16646143);
         TextKt.Text(label, null, 0L, new AutoSizeStepBased(12.0F, style.spanStyle.fontSize), 0L, 0L, null, 0L, 2, false, 1, 0, lineStyle, composer, dirty & 0xe, 24960,
               110582);
         composer.end(true);
      } else {
         composer.skipToGroupEnd();
      }

      RecomposeScopeImpl scope = composer.endRestartGroup();
      if (scope != null) {
         scope.block = new h7(label, style, modifier, changed, (byte) 16);
      }

   }

   public static final void AsteriskKeyButton(y52 key, boolean enabled, il0 onKeyPress, Composer composer, int changed) {
      composer.startRestartGroup(912694833);
      int dirty = changed | (composer.changed(key.ordinal()) ? 4 : 2) | (composer.changed(enabled) ? 32 : 16) | (composer.changedInstance(onKeyPress) ? 256 : 128);
      boolean isAsterisk = true;
      if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
         ColorScheme colors = (ColorScheme) composer.consume(ColorSchemeKt.LocalColorScheme);
         // Only y52.G uses the asterisk resources. Other keys build their label from key.name()
         // and "Num" through StringsKt.removePrefix, so renaming a constant changes its text.
         if (key != y52.G) {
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
            // Non-asterisk keys reuse the label as their description.
            description = label;
         }

         xh2.b(key, description, onKeyPress, enabled, colors.secondaryContainer, colors.onSecondaryContainer, null, ListsAndLambdas.rememberComposableLambda(-984536461, new gh(label, (byte) 10), composer), composer,
               dirty & 0xe | 0xc00000 | dirty & 0x380 | dirty << 6 & 0x1c00, 64);
      } else {
         composer.skipToGroupEnd();
      }

      RecomposeScopeImpl scope = composer.endRestartGroup();
      if (scope != null) {
         scope.block = new fi2(key, enabled, onKeyPress, changed, (byte) 1);
      }

   }

   public static final void ExitKeyRow(boolean enabled, il0 onKeyPress, Composer composer, int changed) {
      composer.startRestartGroup(927791402);
      int dirty = (composer.changed(enabled) ? 4 : 2) | changed | (composer.changedInstance(onKeyPress) ? 32 : 16);
      if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
         ExtraColors colorScheme = (ExtraColors) composer.consume(ExtraColorsKt.LocalExtraColors);
         LayoutsAndScopes.KeyGrid(4, 1, null, null, ListsAndLambdas.rememberComposableLambda(-1234670764, new nx1(onKeyPress, enabled, colorScheme), composer), composer, 24630, 12);
      } else {
         composer.skipToGroupEnd();
      }

      RecomposeScopeImpl scope = composer.endRestartGroup();
      if (scope != null) {
         scope.block = new z10(enabled, onKeyPress, changed, (byte) 7);
      }

   }

   public static final void ServiceKeyPanel(pi2 state, List remoteKeys, RemoteUiState value, xk0 onLongPress, Composer composer, int changed) {
      AppSettings serviceModel = state.e;
      composer.startRestartGroup(-2007599878);
      // Groups: state 4/2, remoteKeys 32/16, value 256/128, onLongPress 2048/1024.
      int dirty = changed | (composer.changedInstance(state) ? 4 : 2) | (composer.changed(remoteKeys) ? 32 : 16) | (composer.changedInstance(value) ? 256 : 128) | (composer.changedInstance(onLongPress) ? 2048 : 1024);
      if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
         RemoteController controller = state.d;
         State warningAccepted = SnapshotFlowKt.collectAsState(serviceModel.serviceWarningAccepted, composer);
         State defaultName = SnapshotFlowKt.collectAsState(state.c.selectedId, composer);
         String name = value.deviceId;
         // A null name in value falls back to the name observed from state.c.selectedId.
         String title = fq2.l(remoteKeys, name == null ? (String) defaultName.getValue() : name, composer);
         // Only the Unavailable status disables the panel; any other status counts as available.
         boolean available = value.controls.pointerAvailability != Availability.Unavailable;
         Object[] noInputs = new Object[0];
         Object cached = composer.rememberedValue();
         Object empty = Composer.Empty;
         // Values stored through updateRememberedValue are rebuilt only while rememberedValue still
         // returns the Composer.Empty sentinel, or, further down, when a captured input reports a change.
         if (cached == empty) {
            cached = new gu1((byte) 16);
            composer.updateRememberedValue(cached);
         }

         State expandedState = (State) RememberSaveableKt.rememberSaveable(noInputs, (xk0) cached, composer, 48);
         Object[] noInputs1 = new Object[0];
         Object selectedCached = composer.rememberedValue();
         if (selectedCached == empty) {
            selectedCached = new gu1((byte) 17);
            composer.updateRememberedValue(selectedCached);
         }

         State selectedKey = (State) RememberSaveableKt.rememberSaveable(noInputs1, (xk0) selectedCached, composer, 48);
         Object dismissedCached = composer.rememberedValue();
         if (dismissedCached == empty) {
            // The dismissed flag starts false and is kept in this composition; acceptance is
            // tracked separately in serviceModel.s.
            dismissedCached = SnapshotStateKt.mutableStateOf(Boolean.FALSE);
            composer.updateRememberedValue(dismissedCached);
         }

         State warningDismissed = (State) dismissedCached;
         boolean selectionChanged = composer.changed(selectedKey) | composer.changedInstance(controller);
         Object onSelectCached = composer.rememberedValue();
         if (selectionChanged || onSelectCached == empty) {
            onSelectCached = new st1(controller, selectedKey, (byte) 12);
            composer.updateRememberedValue(onSelectCached);
         }

         il0 onSelect = (il0) onSelectCached;
         LayoutsAndScopes.Scaffold(null, ListsAndLambdas.rememberComposableLambda(1735702966, new hi2(title, onLongPress), composer), null, null, null, 0, 0L, 0L, null,
               ListsAndLambdas.rememberComposableLambda(66151179, new ji2((byte) 0, onSelect, expandedState, available), composer), composer, 805306416, 509);
         // The service warning stays until it is accepted or dismissed.
         if (!(Boolean) warningAccepted.getValue() && !(Boolean) warningDismissed.getValue()) {
            composer.startReplaceGroup(-986506061);
            boolean modelChanged = composer.changedInstance(serviceModel);
            Object acceptCached = composer.rememberedValue();
            if (modelChanged || acceptCached == empty) {
               v5 accept = new v5(0, serviceModel, AppSettings.class, "acceptServiceWarning", "acceptServiceWarning()V", 0, (byte) 14);
               composer.updateRememberedValue(accept);
               acceptCached = accept;
            }

            xk0 onAccept = (xk0) (xl0) acceptCached;
            // 2048 is set only when composer.changedInstance(onLongPress) was true, so the dismiss handler is
            // rebuilt only when that callback changed.
            boolean callbackChanged = (dirty & 0x1c00) == 2048;
            Object dismissCached = composer.rememberedValue();
            if (callbackChanged || dismissCached == empty) {
               dismissCached = new di2(onLongPress, warningDismissed, (byte) 0);
               composer.updateRememberedValue(dismissCached);
            }

            // Accept is bound to serviceModel.acceptServiceWarning; the other handler receives
            // onLongPress and the dismissed flag.
            NavigationBar(onAccept, (xk0) dismissCached, composer, 0);
            composer.end(false);
         } else {
            composer.startReplaceGroup(-986209112);
            composer.end(false);
         }

         y52 selected = (y52) selectedKey.getValue();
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

            String serviceName = StringResources_androidKt.stringResource(((Number) entry.getSecond()).intValue(), composer);
            // The confirm handler captures selected, so its ordinal is part of the change check.
            boolean confirmChanged = composer.changed(selectedKey) | composer.changedInstance(controller) | composer.changed(selected.ordinal());
            Object confirmCached = composer.rememberedValue();
            if (confirmChanged || confirmCached == empty) {
               confirmCached = new sg(controller, selected, selectedKey, (byte) 15);
               composer.updateRememberedValue(confirmCached);
            }

            xk0 onConfirm = (xk0) confirmCached;
            boolean dismissChanged = composer.changed(selectedKey);
            Object dismissCached = composer.rememberedValue();
            if (dismissChanged || dismissCached == empty) {
               dismissCached = new ra(selectedKey, (byte) 12);
               composer.updateRememberedValue(dismissCached);
            }

            // The service name becomes the title and the panel title becomes the subtitle.
            TitledActionRow(serviceName, title, onConfirm, (xk0) dismissCached, composer, 0);
            composer.end(false);
         }
      } else {
         composer.skipToGroupEnd();
      }

      RecomposeScopeImpl scope = composer.endRestartGroup();
      if (scope != null) {
         scope.block = new zh(state, remoteKeys, value, onLongPress, changed, (byte) 6);
      }

   }

   public static final void InfoCard(String text, xk0 onClick, Composer composer, int changed) {
      composer.startRestartGroup(2005098800);
      int dirty = (composer.changed(text) ? 4 : 2) | changed | (composer.changedInstance(onClick) ? 32 : 16);
      if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
         AppBarKt.TopAppBar(ListsAndLambdas.rememberComposableLambda(123439860, new gh(text, (byte) 8), composer), null, ListsAndLambdas.rememberComposableLambda(-583156746, new hh(onClick, (byte) 7), composer), null, 0.0F,
               null, null, composer, 390, 250);
      } else {
         composer.skipToGroupEnd();
      }

      RecomposeScopeImpl scope = composer.endRestartGroup();
      if (scope != null) {
         scope.block = new hi2(text, onClick, changed);
      }

   }

   public static final void NavigationBar(xk0 onAccept, xk0 onClick, Composer composer, int changed) {
      composer.startRestartGroup(323371970);
      int dirty = changed | (composer.changedInstance(onAccept) ? 4 : 2) | (composer.changedInstance(onClick) ? 32 : 16);
      if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
         long containerColor = ((ExtraColors) composer.consume(ExtraColorsKt.LocalExtraColors)).warning;
         // dirty >> 3 & 0xe moves onClick's group from 0x70 to 0xe because onClick is passed
         // first. onAccept goes into the first content lambda.
         AlertDialogKt.AlertDialog(onClick, ListsAndLambdas.rememberComposableLambda(-663003526, new hh(onAccept, (byte) 5), composer), null, ListsAndLambdas.rememberComposableLambda(12156600, new hh(onClick, (byte) 6), composer),
               v20.k, v20.l, v20.m, null, 0L, containerColor, 0L, 0L, null, composer, dirty >> 3 & 0xe | 0x1b6c30, 15748);
      } else {
         composer.skipToGroupEnd();
      }

      RecomposeScopeImpl scope = composer.endRestartGroup();
      if (scope != null) {
         scope.block = new ei2(onAccept, onClick, changed, (byte) 0);
      }

   }
}
