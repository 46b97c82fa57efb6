/*
 * Runs one of many small actions chosen by kind, using the two values captured at construction and
 * the single input passed to apply. Each branch casts firstArg, secondArg and rawInput to the
 * types it needs, so a kind paired with arguments of other types fails with ClassCastException.
 * Most branches act through side effects and return Unit; others return a new object such as a
 * Chain, ChainNode, Pending, a list of IndexedLimits or a measured item.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class TaskAction implements ModuleHost {

	/**
	 * Selects the branch in apply and stays fixed for the instance.
	 */
	public final byte kind;

	public final Object firstArg;

	public final Object secondArg;

	/**
	 * The arguments come first and kind comes last; what firstArg and secondArg mean depends
	 * entirely on kind.
	 */
	public TaskAction(Object firstArg, Object secondArg, byte kind) {
		this.kind = kind;
		this.firstArg = firstArg;
		this.secondArg = secondArg;
	}

	@Override
	public Object apply(Object rawInput) {
		var unit = Unit.INSTANCE;
		return switch (kind) {
			case 0 -> {
				var emitter = (Emitter) firstArg;
				var futureDisposable = (Subscription) secondArg;
				var cause = (Throwable) rawInput;
				// Registers the handle with the emitter; case 16 does the same with a Handle in
				// place of a Subscription.
				emitter.register(futureDisposable);
				yield unit;
			}

			case 1 -> {
				var source = (StateSource) firstArg;
				var home = (Sink) secondArg;
				var entry = (kotlinx.coroutines.CoroutineScope) rawInput;
				yield new Chain(source, new Wrapper(home, (byte) 0));
			}
			
			case 2 -> {
				var domEffect = (PositionHolder) firstArg;
				var action = (PositionProvider) secondArg;
				var aPositionList = (Scope) rawInput;
				// The provider is set before refresh so that the refresh works with the new
				// provider.
				domEffect.setPositionProvider(action);
				domEffect.refresh();
				yield new Marker((byte) 0);
			}
			
			case 3 -> {
				var performance = (ToggleState) firstArg;
				var entry = (String) secondArg;
				var span = (Session) rawInput;
				// getClass rejects a null session before the toggle is checked; the label is
				// attached only while the toggle is enabled.
				span.getClass();
				if (performance.enabled) {
					Labels.attach(span, entry);
				}
				yield unit;
			}
			
			case 4 -> {
				var tickerEvents = (List<?>) firstArg;
				var progress = (Renderer) secondArg;
				var ticker = (Host) rawInput;
				ticker.getClass();
				// Adds one entry with count 1 and marks the host ready, then adds count entries,
				// where count is the size of tickerEvents, keyed and typed by adapters over that
				// same list.
				var registry = ticker.registry;
				var items = new Factory((byte) 17);
				var renderer = new Mapper(items);
				var optional = new Transform((byte) 12);
				var configRetrieval = new ItemContent((byte) 0);
				var step = new Config(-291643851, true, configRetrieval);
				var serverGroup = new Item(null, renderer, optional, step);
				registry.add(1, serverGroup);
				ticker.ready = true;
				var scope = new Factory((byte) 18);
				var lCEThread = new Factory((byte) 16);
				var count = tickerEvents.size();
				var keyAdapter = new ItemAdapter(scope, tickerEvents, (byte) 3);
				var typeAdapter = new ItemAdapter(lCEThread, tickerEvents, (byte) 4);
				var listContent = new ListContent(tickerEvents, progress);
				var contentConfig = new Config(-1117249557, true, listContent);
				var listRegistrar = new Item(keyAdapter, Host.defaultValue, typeAdapter, contentConfig);
				registry.add(count, listRegistrar);
				yield unit;
			}
			
			case 5 -> {
				var sampleInput = (TaskOwner) firstArg;
				var theme = (Holder) secondArg;
				var object = (Subject) rawInput;
				// Each reference is cleared after use, so a second call finds null and neither
				// disposes nor completes again.
				var disposable = sampleInput.disposable;
				if (disposable != null) {
					disposable.dispose();
				}
				sampleInput.disposable = null;
				var job = theme.job;
				if (job != null) {
					job.complete(unit);
				}
				theme.job = null;
				yield unit;
			}
			
			case 6 -> {
				var attachment = (Binding) firstArg;
				var subscription = (Slot) secondArg;
				var buffer = (Scope) rawInput;
				var anchor = attachment.anchor;
				// With an anchor, the handle attaches directly; otherwise a new entry is appended
				// to the subscription's queue and attached to the link's anchor instead.
				if (anchor != null) {
					Anchor.attach(anchor, subscription.handle);
				} else {
					var connection = attachment.link;
					if (connection == null) {
						Failures.illegalState("Unreachable");
						yield null;
					}
					var batchQueue = subscription.queue;
					batchQueue.getClass();
					var reset = new QueueItem(null, batchQueue);
					var submit = new QueueEntry(batchQueue, reset);
					batchQueue.items.add(submit);
					Anchor.attach(connection.getAnchor(), submit);
					
				}
				yield new ChainNode(attachment, subscription, (byte) 0);
			}
			
			case 7 -> {
				var retained = (Snapshot) firstArg;
				var listScope = (ModuleHost) secondArg;
				var immutableValue = (Snapshot) rawInput;
				// The listener runs only when the new snapshot differs from the retained one;
				// areEqual also treats two nulls as equal.
				if (!Intrinsics.areEqual(retained, immutableValue)) {
					listScope.apply(immutableValue);
				}
				yield unit;
			}
			
			case 8 -> {
				var receiver = (kotlinx.coroutines.CoroutineScope) firstArg;
				var address = (Destination) secondArg;
				var payload = (Payload) rawInput;
				// Starts a coroutine in the receiver scope that runs a Runner over the payload and
				// destination; apply returns without waiting for it.
				Builders.launch(receiver, null, null, new Runner(payload, address, null, (byte) 5), 3);
				yield unit;
			}
			
			case 9 ->  {
				var measured = (Measured) firstArg;
				var positioned = (Positioned) secondArg;
				var placer = (LayoutPlacer) rawInput;
				LayoutPlacer.placeAt(placer, measured, positioned.position);
				yield unit;
			}
			
			case 10 -> {
				var upperCorner = (PathShape) firstArg;
				var color = (Fill) secondArg;
				var drawScope = (DrawTarget) rawInput;
				// Content is drawn first so the path is painted over it; case 11 does the same
				// with the holder's path.
				drawScope.drawContent();
				DrawUtils.drawPath(drawScope, upperCorner, color, 0.0f, null, 60);
				yield unit;
			}
			
			case 11 -> {
				var shape = (ShapeHolder) firstArg;
				var color = (Fill) secondArg;
				var drawScope = (DrawTarget) rawInput;
				drawScope.drawContent();
				DrawUtils.drawPath(drawScope, shape.path, color, 0.0f, null, 60);
				yield unit;
			}
			
			case 12 -> {
				var receiver = (Notifier) firstArg;
				var subscription = (Subscriber) secondArg;
				var throwable = (Throwable) rawInput;
				receiver.target.detach(subscription);
				yield unit;
			}
			
			case 13 ->  {
				var stepRecorder = (StepRecorder) firstArg;
				var listener2 = (ModuleHost) secondArg;
				var boolean2 = (Boolean) rawInput;
				// Unboxing throws NullPointerException on a null input before anything is
				// recorded; the step is recorded before the listener is called.
				boolean2.booleanValue();
				stepRecorder.record();
				listener2.apply(boolean2);
				yield unit;
			}
				
			case 14 -> {
				var speedProperty = (Indicator) firstArg;
				var brush = (Fill) secondArg;
				var drawScope = (DrawTarget) rawInput;
				drawScope.drawContent();
				// The rectangle is drawn over the content only while the indicator is active or
				// highlighted.
				if (((Boolean)speedProperty.active.getValue()).booleanValue() || ((Boolean)speedProperty.highlighted.getValue()).booleanValue()) {
					DrawUtils.drawRect(drawScope, brush, 0L, 0L, 0.0F, null, 126);
				}
				yield unit;
			}

			case 15 -> {
				var callback = (Bridge) firstArg;
				var proxy = (Response) secondArg;
				var item = (Request) rawInput;
				item.getClass();
				callback.target.handle(item, proxy);
				yield unit;
			}

			case 16 -> {
				var emitter = (Emitter) firstArg;
				var futureDisposable = (Handle) secondArg;
				var cause = (Throwable) rawInput;
				emitter.register(futureDisposable);
				yield unit;
			}

			case 17 -> {
				var completedFlag = (AtomicBoolean) firstArg;
				Resumable callback = (ResumableImpl) secondArg;
				// compareAndSet lets only the first call resume the callback, even when calls race
				// across threads; later calls just return Unit.
				if (completedFlag.compareAndSet(false, true)) {
					callback.resume(unit);
				}
				yield unit;
			}

			case 18 -> {
				var timer = (FrameScheduler) firstArg;
				var animationRunnable = (Ticker) secondArg;
				var throwable = (Throwable) rawInput;
				timer.handler.removeCallbacks(animationRunnable);
				yield unit;
			}

			case 19 -> {
				var tracker = (Tracker) firstArg;
				var trackedEntry = (TrackedEntry) secondArg;
				var navManager = (Scope) rawInput;
				// Adds the entry and marks the tracker active, then returns a ChainNode of kind 1
				// tied to both.
				tracker.entries.add(trackedEntry);
				tracker.active.setValue(Boolean.TRUE);
				yield new ChainNode(tracker, trackedEntry, (byte) 1);
			}

			case 20 -> {
				var timeline = (Timeline) firstArg;
				var snapshotLine = (MutableValue) secondArg;
				var snapshot = (Snapshot) rawInput;
				snapshot.getClass();
				// The snapshot is stored before the timeline moves to its position.
				snapshotLine.setValue(snapshot);
				timeline.update(snapshot.data.position);
				yield unit;
			}

			case 21 -> {
				var scrollbar = (Spec) firstArg;
				var callback = (LineLayout) secondArg;
				var index = (Integer) rawInput;

				// Builds constraints for every item on the line that holds index. For example,
				// firstIndex 5 with spans 2 and 1 gives item 5 at offset 0 with span 2, then item
				// 6 at offset 2 with span 1; offset turns each pair into limits.
				var result = scrollbar.lineOf(index);
				var startItem = result.firstIndex;
				var buckets = (List) result.spans;
				var itemSizes = new ArrayList<IndexedLimits>(buckets.size());
				var size = buckets.size();
				int offsetSum = 0;
				for (int i = 0; i < size; i++) {
					var span = (int) ((SpanSize) buckets.get(i)).packed;
					Integer currentItem = startItem;
					var itemOffset = offsetSum;
					offsetSum += span;
					var itemOffsetSum = callback.offset(itemOffset, span);
					var constraint = new SizeLimits(itemOffsetSum);
					var itemSizeEntry = new IndexedLimits(currentItem, constraint);
					itemSizes.add(itemSizeEntry);
					startItem++;
				}
				yield itemSizes;
			}

			case 22 -> {
				var callback = (LineLayout) firstArg;
				var mapper = (ItemMeasurer) secondArg;
				int index = (Integer) rawInput;

				var spec = callback.spec;
				var count = spec.count;
				var size = spec.spanOf(index);
				// Measures a single item at offset 0 across its own span, using the mapper's
				// placeholder.
				var renderedItem = mapper.measure(index, callback.offset(0, size), 0, size, mapper.placeholder);
				yield renderedItem;
			}

			case 23 -> {
				var set = (Pending) firstArg;
				var navManager = (Scope) rawInput;
				// Registers secondArg as a listener and returns a ChainNode of kind 2 over the set
				// and that listener.
				set.listeners.add(secondArg);
				yield new ChainNode(set, secondArg, (byte) 2);
			}

			case 24 -> {
				var dispatcher = (StoreOwner) firstArg;
				var touchable = (StoreKey) secondArg;
				var values = (Map) rawInput;
				yield new Pending(dispatcher, values, touchable);
			}

			case 25 -> {
				var size = (Sizer) firstArg;
				var animatedScale = (AnimatedValue) secondArg;
				var provider = (Layer) rawInput;
				float h = size.state.layout.height();
				// w is read as a float from the low 32 bits of the layer's packed size.
				float w = Float.intBitsToFloat((int) (provider.size & 0xFFFFFFFFL));
				// Scaling is skipped when either size is NaN or w is zero, which keeps (h + w) / w
				// finite; for example, h 50 and w 100 give an origin y of 1.5.
				if (!Float.isNaN(h) && !Float.isNaN(w) &&
					w != 0.0f) {
					float scale = ((Number) animatedScale.current()).floatValue();
					provider.setScaleX(ScaleMath.scaleX(provider, scale));
					provider.setScaleY(ScaleMath.scaleY(provider, scale));
					provider.setTransformOrigin(Origins.of(0.5f, (h + w) / w));
				}
				yield unit;
			}

			case 26 -> {
				var channelName = (String) firstArg;
				var status = (FlushHandler) secondArg;
				var span = (Session) rawInput;
				Property[] properties = Labels.properties;
				Key ratioKey = Keys.ratio;
				Property property = Labels.properties[11];
				Float ratio = 1.0F;
				ratioKey.getClass();
				// Sets the ratio to 1.0 and the description to channelName, then adds a click
				// action that runs status through an Invoker of kind 4.
				span.set(ratioKey, ratio);
				Labels.setDescription(span, channelName);
				Invoker invoker = new Invoker(status, (byte)4);
				span.set(ActionKeys.click, new ActionEntry(null, invoker));
				yield unit;
			}

			case 27 -> {
				var currentLayers = (Layers) firstArg;
				var composition = (Resumable) secondArg;
				currentLayers.pending.add(new LayerEntry(rawInput, composition));
				yield unit;
			}

			case 28 -> {
				Task scope = (TaskImpl) firstArg;
				var callback = (Responder) secondArg;
				var reply = (Reply) rawInput;
				scope.cancel(null);
				callback.respond(reply);
				yield unit;
			}

				// Any kind outside 0 to 28 ends here; x and y are converted with toPx, and
				// withLayer chooses placeWithLayer over plain place.
				default -> {
				var placement = (PlacementSpec) firstArg;
				var child = (Measured) secondArg;
				var placer = (LayoutPlacer) rawInput;
				boolean withLayer = placement.withLayer;
				float x = placement.x;
				if (withLayer) {
					LayoutPlacer.placeWithLayer(placer, child, placer.toPx(x), placer.toPx(placement.y));
				} else {
					placer.place(child, placer.toPx(x), placer.toPx(placement.y), 0.0F);
				}
				yield unit;
			}
		};
	}
}
