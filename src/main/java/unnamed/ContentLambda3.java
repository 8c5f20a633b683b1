/*
 * Composable body that the composition runtime calls with a composer and a changed-bits integer.
 * Each constructor fills the shared fields and fixes kind, and invoke switches on kind. Both
 * variants build a clickable box node in the same order: build the modifier chain, start a
 * reusable node, create it when inserting or reuse it otherwise, then set measure policy,
 * composition locals, key hash and modifier. Kind 0 nests a row node in the box and calls the row
 * content itself. Kind 1 passes the box content to a helper. When impl.Q returns false the group
 * is skipped.
 */
package unnamed;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Composable body with two variants: kind 0 lays a row out inside a box, kind 1 shapes the box around the content.
public final class ContentLambda3 implements Function2 {
   /**
    * 0 selects the row-in-box branch; any other value runs the default branch. Only the
    * constructors set it: the first to 0, the second to 1.
    */
   public final byte kind;
   public final Modifier2 modifier;
   public final long color;
   public final float elevation;
   public final ChangeHandlerHolder handlerHolder;
   public final Resolver resolver;
   public final boolean enabled;
   public final Function0 onClick;
   /**
    * Holds the row Modifier2 for kind 0 and the LayoutScope for kind 1; invoke casts it according
    * to kind.
    */
   public final Object scopeArgument;
   /**
    * A Function3 (row scope, composer, changed) for kind 0 and a Function2 (composer, changed) for
    * kind 1; invoke casts it to match.
    */
   public final Function content;

   /**
    * Builds the kind 0 variant; rowModifier is kept in scopeArgument and applied later to the
    * inner row node.
    */
   public ContentLambda3(Modifier2 modifier, long color, float elevation, ChangeHandlerHolder handlerHolder, Resolver resolver, boolean enabled, Function0 onClick, Modifier2 rowModifier, Function3 content) {
      this.kind = 0;
      this.modifier = modifier;
      this.color = color;
      this.elevation = elevation;
      this.handlerHolder = handlerHolder;
      this.resolver = resolver;
      this.enabled = enabled;
      this.onClick = onClick;
      this.scopeArgument = rowModifier;
      this.content = content;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      byte kind = this.kind;
      // The same node constructor serves both the box node and the nested row node.
      DefaultProviderSupplier nodeConstructor = ComposeNodeFactory.nodeConstructor;
      Function content = this.content;
      Object scopeArgument = this.scopeArgument;
      Modifier2 modifier = this.modifier;
      switch (kind) {
         case 0: {
            Modifier2 rowModifier = (Modifier2) scopeArgument;
            Function3 rowContent = (Function3) content;
            Composer composer = (Composer) composerArg;
            int changed = (Integer) changedArg;
            // Only the low two bits of changed decide: a value of 2 gives false, while 0, 1 or 3
            // give true. Both this flag and bit 0 go to impl.Q, whose result chooses between
            // composing and skipToGroupEnd.
            boolean shouldRun = (changed & 3) != 2;
            int forceFlag = changed & 1;
            ComposerImpl impl = (ComposerImpl) composer;
            if (impl.Q(forceFlag, shouldRun)) {
               // On first composition the slot holds ComposerEmpty.marker, so a UiActionFunction
               // is created and stored. Later recompositions read back that same instance instead
               // of building a new one.
               Object semanticsBlock = impl.rememberedValue();
               if (semanticsBlock == ComposerEmpty.marker) {
                  semanticsBlock = new UiActionFunction((byte) 5);
                  impl.updateRememberedValue(semanticsBlock);
               }

               // The chain is built inside out: semantics on the caller's modifier, then surface
               // with color and elevation, then the selectable layer with handlerHolder, resolver,
               // enabled and onClick.
               Modifier2 boxModifier = SelectableModifiers.combineWithSelectable(KeyEventModifiers.surface(ContextWrapper2.semantics(modifier, false, (Function1) semanticsBlock), color, elevation, impl, 0), handlerHolder, resolver, enabled, null, onClick, 24);
               MeasurePolicy3 boxPolicy = AlignmentFactory.boxPolicy(EmptyMarker.topStart, true);
               // The key hash and locals are captured before startReusableNode, so they belong to
               // the enclosing position.
               int keyHash = Long.hashCode(impl.compoundKeyHash);
               ComposeCompositionLocals locals = impl.getCurrentCompositionLocalMap();
               Modifier2 materializedBox = ComposeLayoutBox.materialize(impl, boxModifier);
               impl.startReusableNode();
               // A new node is created only while inserting on first composition; otherwise the
               // existing node is reused and only its properties are updated.
               if (impl.inserting) {
                  impl.createNode(nodeConstructor);
               } else {
                  impl.useNode();
               }

               // These setter keys are kept in locals because the row node below reuses them.
               ByteSpecFactoryA setMeasurePolicy = EmptyMarker.setMeasurePolicy;
               ComposerUpdater.set(impl, boxPolicy, setMeasurePolicy);
               ByteSpecFactoryA setLocals = EmptyMarker.setLocals;
               ComposerUpdater.set(impl, locals, setLocals);
               Integer boxKeyHash = keyHash;
               ByteSpecFactoryA setKeyHash = EmptyMarker.setKeyHash;
               ComposerUpdater.set(impl, boxKeyHash, setKeyHash);
               // Called after the key hash is set and before the modifier, matching the order used
               // in the default branch.
               ComposerUpdater.applyKeyHash(impl);
               ByteSpecFactoryA setModifier = EmptyMarker.setModifier;
               ComposerUpdater.set(impl, materializedBox, setModifier);
               VerticalAlignment centerVertically = EmptyMarker.centerVertically;
               // The row centers children vertically using the shared row arrangement; 54 is
               // passed as the changed bits for that call.
               RowMeasurePolicy rowPolicy = RowPolicies.measurePolicy(Arrangements.rowArrangement, centerVertically, impl, 54);
               int rowKeyHash = Long.hashCode(impl.compoundKeyHash);
               ComposeCompositionLocals rowLocals = impl.getCurrentCompositionLocalMap();
               // Row key hash, locals and modifier are read after the box node has started, so
               // they reflect the nested position.
               Modifier2 materializedRow = ComposeLayoutBox.materialize(impl, rowModifier);
               impl.startReusableNode();
               if (impl.inserting) {
                  impl.createNode(nodeConstructor);
               } else {
                  impl.useNode();
               }

               ComposerUpdater.set(impl, rowPolicy, setMeasurePolicy);
               ComposerUpdater.set(impl, rowLocals, setLocals);
               BuilderAppendHelper.setKeyHash(rowKeyHash, impl, setKeyHash, impl);
               ComposerUpdater.set(impl, materializedRow, setModifier);
               // The row content gets the shared RowScopeImpl instance and a fixed changed value
               // of 6.
               Integer rowChanged = 6;
               rowContent.invoke(RowScopeImpl.instance, impl, rowChanged);
               // Two end calls close the row node and then the box node, matching the two
               // startReusableNode calls.
               impl.end(true);
               impl.end(true);
            } else {
               impl.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
         default: {
            // The default branch casts scopeArgument to LayoutScope; a kind 0 instance here would
            // throw ClassCastException.
            LayoutScope scope = (LayoutScope) scopeArgument;
            Function2 boxContent = (Function2) content;
            Composer composer = (Composer) composerArg;
            int changed = (Integer) changedArg;
            boolean shouldRun = (changed & 3) != 2;
            int forceFlag = changed & 1;
            ComposerImpl impl = (ComposerImpl) composer;
            if (impl.Q(forceFlag, shouldRun)) {
               // Unlike kind 0 there is no remembered semantics block: background uses scope,
               // color and elevation, then the same selectable layer is applied.
               Modifier2 boxModifier = SelectableModifiers.combineWithSelectable(ShapeModifiers.background(modifier, scope, color, elevation), handlerHolder, resolver, enabled, null, onClick, 24);
               MeasurePolicy3 boxPolicy = AlignmentFactory.boxPolicy(EmptyMarker.topStart, true);
               int keyHash = Long.hashCode(impl.compoundKeyHash);
               ComposeCompositionLocals locals = impl.getCurrentCompositionLocalMap();
               Modifier2 materializedBox = ComposeLayoutBox.materialize(impl, boxModifier);
               impl.startReusableNode();
               if (impl.inserting) {
                  impl.createNode(nodeConstructor);
               } else {
                  impl.useNode();
               }

               ComposerUpdater.set(impl, boxPolicy, EmptyMarker.setMeasurePolicy);
               ComposerUpdater.set(impl, locals, EmptyMarker.setLocals);
               ComposerUpdater.set(impl, keyHash, EmptyMarker.setKeyHash);
               ComposerUpdater.applyKeyHash(impl);
               ComposerUpdater.set(impl, materializedBox, EmptyMarker.setModifier);
               // The box content runs through ColorResolver.invokeContent; the box node itself is
               // not ended in this method.
               ColorResolver.invokeContent(0, boxContent, impl, true);
            } else {
               impl.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
      }
   }

   /**
    * Builds the kind 1 variant; the scope is stored in scopeArgument and content must be a
    * Function2.
    */
   public ContentLambda3(Modifier2 modifier, LayoutScope scope, long color, float elevation, ChangeHandlerHolder handlerHolder, Resolver resolver, boolean enabled, Function0 onClick, Function2 content) {
      this.kind = 1;
      this.modifier = modifier;
      this.scopeArgument = scope;
      this.color = color;
      this.elevation = elevation;
      this.handlerHolder = handlerHolder;
      this.resolver = resolver;
      this.enabled = enabled;
      this.onClick = onClick;
      this.content = content;
   }
}
