/*
 * Composed-modifier factory: inside its own group it gets a remembered handler holder and returns
 * a chain that applies the resolver and then a HandlerModifierElement built from the same holder
 * and the enabled flag.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

public final class ScopedModifierFactory implements Function3 {
   public final Resolver resolver;
   public final boolean enabled;

   public ScopedModifierFactory(Resolver resolver, boolean enabled) {
      this.resolver = resolver;
      this.enabled = enabled;
   }

   @Override
   public final Object invoke(Object modifierArg, Object composerArg, Object changedArg) {
      Modifier2 modifier = (Modifier2) modifierArg;
      Composer composer = (Composer) composerArg;
      ComposerImpl impl = (ComposerImpl) composer;
      // The fixed key here is paired with the impl.end(false) call before the return.
      impl.Z(-1908103287);
      Object remembered = impl.rememberedValue();
      // On first composition the slot holds the empty marker, so ColorResolver.createHolder
      // supplies the holder; later compositions cast the stored value.
      ChangeHandlerHolder holder = (ChangeHandlerHolder) (remembered == ComposerEmpty.marker ? ColorResolver.createHolder(impl) : remembered);
      Modifier2 result = ResolverModifiers.withResolver(ModifierCompanion.instance, holder, this.resolver).then(new HandlerModifierElement(holder, null, enabled));
      impl.end(false);
      return result;
   }
}
