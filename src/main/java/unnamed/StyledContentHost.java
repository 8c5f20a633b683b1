/*
 * Composable entry points that install a styled theme around content. SetupStyledContent fills any
 * null spec from the ambient LocalDefaultStyle once LocalAppStyle reads true. If LocalAppStyle is
 * not yet true, it first provides true and renders a lambda built from the same arguments.
 * StyledContent builds a MiuixThemeHolder from the specs and republishes it as LocalDefaultStyle,
 * so nested calls that omit specs inherit these values. StyledContentDefault takes the content
 * spec from the ambient default. Each function registers a restart lambda that captures its
 * original arguments.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public abstract class StyledContentHost {
   /**
    * The two locals differ only in the tag given to DefaultValueFactory.
    */
   public static final RequestFactory LocalAppStyle = new RequestFactory(new DefaultValueFactory((byte) 0), (byte) 1);
   public static final RequestFactory LocalDefaultStyle = new RequestFactory(new DefaultValueFactory((byte) 1), (byte) 1);

   // Uses the given specs, falling back to the ambient defaults for any that are null.
   public static final void SetupStyledContent(HeaderSpec header, ContentSpec contentSpec, NavSpec navSpec, ColorSpec colorSpec, Function2 content, pd0 composer, int changed, int defaults) {
      HeaderSpec resolvedHeader = header;
      u81 composerImpl = (u81) composer;
      composerImpl.a0(1317329884);
      int dirty;
      // Each parameter owns a 3-bit slot in the flags: header bits 0-2, contentSpec 3-5, navSpec
      // 6-8, colorSpec 9-11 and content 12-14. When the caller left a slot empty, it is filled
      // with the comparison result: 4 (changed) or 2 (same) for header, and the same pattern
      // shifted by 3 bits for each later slot.
      if ((changed & 6) == 0) {
         dirty = (composerImpl.g(header) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      // A set bit in defaults means that argument was omitted. Its slot is then marked with both
      // bits, for example 48 for contentSpec, instead of being compared.
      if ((defaults & 2) != 0) {
         dirty |= 48;
      } else if ((changed & 48) == 0) {
         dirty |= composerImpl.g(contentSpec) ? 32 : 16;
      }

      if ((defaults & 4) != 0) {
         dirty |= 384;
      } else if ((changed & 384) == 0) {
         dirty |= composerImpl.g(navSpec) ? 256 : 128;
      }

      if ((defaults & 8) != 0) {
         dirty |= 3072;
      } else if ((changed & 3072) == 0) {
         dirty |= composerImpl.g(colorSpec) ? 2048 : 1024;
      }

      if ((changed & 0xc000) == 0) {
         dirty |= composerImpl.i(content) ? 16384 : 8192;
      }

      ContentSpec contentArg = contentSpec;
      NavSpec navArg = navSpec;
      ColorSpec colorArg = colorSpec;
      // The condition is false only when every slot holds just its "same" bit and bit 0 is clear.
      // For example, all unchanged gives 2|16|128|1024|8192 = 9362, which fails the test.
      if (composerImpl.Q(dirty & 1, (dirty & 0x2493) != 9362)) {
         // Omitted arguments become null here, so the fallback below replaces them with ambient
         // defaults.
         if ((defaults & 2) != 0) {
            contentArg = null;
         }

         if ((defaults & 4) != 0) {
            navArg = null;
         }

         if ((defaults & 8) != 0) {
            colorArg = null;
         }

         RequestFactory appStyle = LocalAppStyle;
         if ((Boolean) composerImpl.k(appStyle)) {
            composerImpl.Z(1458663246);
            RequestFactory defaultStyle = LocalDefaultStyle;
            // Only a null header is replaced. A non-null header is used as given.
            if (header == null) {
               composerImpl.Z(-1061323065);
               resolvedHeader = ((MiuixThemeHolder) composerImpl.k(defaultStyle)).header;
               composerImpl.q(false);
            } else {
               composerImpl.Z(-1061323964);
               composerImpl.q(false);
            }

            ContentSpec resolvedContent;
            if (contentArg == null) {
               composerImpl.Z(-1061320824);
               resolvedContent = ((MiuixThemeHolder) composerImpl.k(defaultStyle)).contentSpec;
               composerImpl.q(false);
            } else {
               composerImpl.Z(-1061321754);
               composerImpl.q(false);
               resolvedContent = contentArg;
            }

            ColorSpec resolvedColor;
            if (colorArg == null) {
               composerImpl.Z(-1061318682);
               resolvedColor = ((MiuixThemeHolder) composerImpl.k(defaultStyle)).colorSpec;
               composerImpl.q(false);
            } else {
               composerImpl.Z(-1061319550);
               composerImpl.q(false);
               resolvedColor = colorArg;
            }

            NavSpec resolvedNav;
            if (navArg == null) {
               composerImpl.Z(-1061316862);
               resolvedNav = ((MiuixThemeHolder) composerImpl.k(defaultStyle)).navSpec;
               composerImpl.q(false);
            } else {
               composerImpl.Z(-1061317606);
               composerImpl.q(false);
               resolvedNav = navArg;
            }

            // Only the content slot's flags are passed on. The spec slots are left at zero, so
            // StyledContent compares the resolved specs itself.
            StyledContent(resolvedHeader, resolvedContent, resolvedNav, resolvedColor, content, composerImpl, dirty & 0xe000);
            composerImpl.q(false);
         } else {
            composerImpl.Z(1458990389);
            ProviderHost.provideOne(appStyle.provides(Boolean.TRUE), ComposableLambdas.composableLambda(1535649272, new StyledContentLambda(header, contentArg, navArg, colorArg, content, (byte) 1), composerImpl), composerImpl, 56);
            composerImpl.q(false);
         }
      } else {
         composerImpl.T();
      }

      s63 scope = composerImpl.t();
      if (scope != null) {
         // The restart lambda captures the original header and the default-adjusted specs, not the
         // resolved ones, so a restart resolves the fallbacks again.
         scope.d = new StyledContentUpdateLambda(header, contentArg, navArg, colorArg, content, changed, defaults, (byte) 1);
      }

   }

   public static final void StyledContent(HeaderSpec header, ContentSpec contentSpec, NavSpec navSpec, ColorSpec colorSpec, Function2 content, pd0 composer, int changed) {
      u81 composerImpl = (u81) composer;
      composerImpl.a0(904511636);
      int dirty;
      if ((changed & 6) == 0) {
         dirty = (composerImpl.g(header) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      if ((changed & 48) == 0) {
         dirty |= composerImpl.g(contentSpec) ? 32 : 16;
      }

      if ((changed & 384) == 0) {
         dirty |= composerImpl.g(navSpec) ? 256 : 128;
      }

      if ((changed & 3072) == 0) {
         dirty |= composerImpl.g(colorSpec) ? 2048 : 1024;
      }

      if ((changed & 0xc000) == 0) {
         dirty |= composerImpl.i(content) ? 16384 : 8192;
      }

      // The same all-unchanged test applies as in SetupStyledContent: 9362 means every slot
      // compared equal.
      if (composerImpl.Q(dirty & 1, (dirty & 0x2493) != 9362)) {
         composerImpl.V();
         if ((changed & 1) != 0 && !composerImpl.z()) {
            composerImpl.T();
         }

         composerImpl.r();
         // MiuixThemeHolder takes colorSpec before navSpec and contentSpec, which is a different
         // order from this method's parameters.
         MiuixThemeHolder theme = new MiuixThemeHolder(header, colorSpec, navSpec, contentSpec);
         lb3 indication = SpringSpecs.create$default(false, 0.0F, 0L, null, 255);
         // The header is dereferenced here, so it must be non-null. SetupStyledContent supplies
         // the ambient header when the caller passes null.
         long color = header.color;
         boolean colorChanged = composerImpl.f(color);
         Object remembered = composerImpl.N();
         // Recreate the color holder only when the header color changes.
         if (colorChanged || remembered == od0.a) {
            // The holder pairs the header colour with the same colour at 0.4 alpha.
            remembered = new ColorHolder(color, ColorComponents.withAlpha(color, 0.4F));
            composerImpl.i0(remembered);
         }

         // Publishing the new theme as LocalDefaultStyle lets nested SetupStyledContent calls with
         // null specs fall back to the specs given here.
         ProviderValue[] values = new ProviderValue[]{LocalDefaultStyle.provides(theme), MotionSpecs.instance.provides(indication), SpecDefaults.defaultSpec.provides((ColorHolder) remembered)};
         ContentSetupLambda setup = new ContentSetupLambda(colorSpec, content, (byte) 0);
         ProviderHost.provideAll(values, ComposableLambdas.composableLambda(-1750539308, setup, composerImpl), composerImpl, 48);
      } else {
         composerImpl.T();
      }

      s63 scope = composerImpl.t();
      if (scope != null) {
         scope.d = new RestartGroupLambda(header, contentSpec, navSpec, colorSpec, content, changed, (byte) 5);
      }

   }

   public static final void StyledContentDefault(HeaderSpec header, NavSpec navSpec, ColorSpec colorSpec, Function2 content, pd0 composer, int changed) {
      u81 composerImpl = (u81) composer;
      composerImpl.a0(-449719819);
      // Every slot is always compared here. The slots are header bits 0-2, navSpec 3-5, colorSpec
      // 6-8 and content 9-11.
      int dirty = (composerImpl.g(header) ? 4 : 2) | changed | (composerImpl.g(navSpec) ? 32 : 16) | (composerImpl.g(colorSpec) ? 256 : 128) | (composerImpl.i(content) ? 2048 : 1024);
      // 1170 is 2|16|128|1024, meaning all four arguments are unchanged and bit 0 is clear.
      if (composerImpl.Q(dirty & 1, (dirty & 1171) != 1170)) {
         composerImpl.V();
         if ((changed & 1) != 0 && !composerImpl.z()) {
            composerImpl.T();
         }

         composerImpl.r();
         ContentSpec defaultContent = ((MiuixThemeHolder) composerImpl.k(LocalDefaultStyle)).contentSpec;
         // Shift the flags to line up with StyledContent's parameter slots.
         int shifted = dirty << 3;
         // For example, a changed navSpec gives 32 in bits 3-5, which becomes 256 after the shift
         // and fits StyledContent's navSpec slot. The contentSpec slot (bits 3-5 there) stays
         // zero, so StyledContent compares the ambient content spec itself.
         StyledContent(header, defaultContent, navSpec, colorSpec, content, composerImpl, dirty & 0xe | shifted & 0x380 | shifted & 0x1c00 | shifted & 0xe000);
      } else {
         composerImpl.T();
      }

      s63 scope = composerImpl.t();
      if (scope != null) {
         scope.d = new ScaffoldContentLambda(header, navSpec, colorSpec, content, changed);
      }

   }
}
