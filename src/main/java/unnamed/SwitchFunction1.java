/*
 * Packs many small Function1 bodies into one class: the opcode fixed at construction picks a
 * branch, from cases 0 to 28 plus a default for any other value. Most branches cast the argument
 * to a branch-specific type and return a static helper's result; the rest act on the argument
 * directly and return Unit. An argument of the wrong type for the opcode throws ClassCastException
 * at the cast.
 */
package unnamed;

import android.content.Context;

import io.github.dalbetor.relay.android.data.db.dao.NotifyRouteRuleDao_Impl;
import io.github.dalbetor.relay.sender.OAuth2Service;
import io.github.dalbetor.relay.ui.home.overview.HomeCardSpec;
import io.github.dalbetor.relay.ui.home.overview.HomeChartType;
import io.github.dalbetor.relay.ui.home.overview.HomeChartWindow;
import io.github.dalbetor.relay.ui.home.overview.OverviewCardEditingKt;
import io.github.dalbetor.relay.ui.home.overview.OverviewScreenKt;
import io.github.dalbetor.relay.xp.hook.code.action.impl.NotifyAction;
import io.github.dalbetor.smscode.runtime.verification.NotifyActionHelper;
import io.github.dalbetor.smscode.runtime.verification.ObservedSmsHandler;
import io.github.dalbetor.smscode.xposed.hook.notification.NotificationManagerHook;
import io.github.dalbetor.uikit.surface.OverlayChromeKt;
import io.github.dalbetor.uikit.surface.PagerTabScaffoldKt;
import io.github.dalbetor.uikit.surface.PagerTransitionState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;

public final class SwitchFunction1 implements Function1 {
  public final byte opcode;

  public SwitchFunction1(byte opcode) {
    this.opcode = opcode;
  }

  @Override
  public final Object invoke(Object obj) {
    switch (this.opcode) {
      case 0: {
        // Opcodes 0 and 27 ignore the argument and return Unit.
        return Unit.INSTANCE;
      }
      case 1: {
        return NotificationManagerHook.a((MatchResult) obj);
      }
      case 2: {
        return NotificationManagerHook.c((String) obj);
      }
      case 3: {
        return NotifyAction.b((Context) obj);
      }
      case 4: {
        return NotifyActionHelper.b((Context) obj);
      }
      case 5: {
        return NotifyActionHelper.a((Context) obj);
      }
      case 6: {
        return NotifyRouteRuleDao_Impl.b((ee3) obj);
      }
      case 7: {
        return NotifyRouteRuleDao_Impl.l((ee3) obj);
      }
      case 8: {
        return NotifyRouteRuleDao_Impl.a((ee3) obj);
      }
      case 9: {
        // The argument must be a boxed Byte here.
        return OAuth2Service.a((Byte) obj);
      }
      case 10: {
        return ObservedSmsHandler.a((String) obj);
      }
      case 11: {
        return io.github.dalbetor.relay.xp.hook.code.ObservedSmsHandler.b((String) obj);
      }
      case 12: {
        // K0 on node.c runs only when Q returns true, and Unit is returned either way.
        pl2 node = (pl2) obj;
        if (node.Q()) {
            node.c.K0();
        }
        return Unit.INSTANCE;
      }
      case 13: {
        return OverlayChromeKt.c((Integer) obj);
      }
      case 14: {
        // Reads three values from locals through nj5.d, with the keys n8.b, he0.d and fq2.a. When
        // the fq2.a entry is null the result is null instead of an l9.
        ComposeCompositionLocals locals = (ComposeCompositionLocals) obj;
        int initValue = ia.a;
        ThemeLocal contextLocal = n8.b;
        Context context = (Context) nj5.d(locals, contextLocal);
        om0 settings = (om0) nj5.d(locals, he0.d);
        eq2 entry = (eq2) nj5.d(locals, fq2.a);
        return entry == null ? null : new l9(context, settings, entry.a, entry.b);
      }
      case 15: {
        return OverviewCardEditingKt.b((HomeCardSpec) obj);
      }
      case 16: {
        return OverviewScreenKt.c((HomeChartType) obj);
      }
      case 17: {
        return OverviewScreenKt.s((HomeChartWindow) obj);
      }
      case 18: {
        return OverviewScreenKt.t((HomeCardSpec) obj);
      }
      case 19: {
        // Returns the negation of availability.Q() as a boxed Boolean.
        Availability availability = (Availability) obj;
        return Boolean.valueOf(!availability.Q());
      }
      case 20: {
        // Opcodes 20 to 26 each cast to ComposeNodeFactory and act only while H() returns true,
        // returning Unit either way. Opcodes 23 and 24 make the same V(false) call, as 25 and 26
        // do with T(false).
        ComposeNodeFactory factory = (ComposeNodeFactory) obj;
        if (factory.H()) {
            ComposeNodeFactory.U(factory, false, 7);
        }
        return Unit.INSTANCE;
      }
      case 21: {
        ComposeNodeFactory factory = (ComposeNodeFactory) obj;
        if (factory.H()) {
            ComposeNodeFactory.W(factory, false, 7);
        }
        return Unit.INSTANCE;
      }
      case 22: {
        ComposeNodeFactory factory = (ComposeNodeFactory) obj;
        if (factory.H()) {
            factory.F();
        }
        return Unit.INSTANCE;
      }
      case 23: {
        ComposeNodeFactory factory = (ComposeNodeFactory) obj;
        if (factory.H()) {
            factory.V(false);
        }
        return Unit.INSTANCE;
      }
      case 24: {
        ComposeNodeFactory factory = (ComposeNodeFactory) obj;
        if (factory.H()) {
            factory.V(false);
        }
        return Unit.INSTANCE;
      }
      case 25: {
        ComposeNodeFactory factory = (ComposeNodeFactory) obj;
        if (factory.H()) {
            factory.T(false);
        }
        return Unit.INSTANCE;
      }
      case 26: {
        ComposeNodeFactory factory = (ComposeNodeFactory) obj;
        if (factory.H()) {
            factory.T(false);
        }
        return Unit.INSTANCE;
      }
      case 27: {
        return Unit.INSTANCE;
      }
      case 28: {
        return PagerTabScaffoldKt.f((Integer) obj);
      }
      // Any opcode above 28 or below 0 lands here and needs a PagerTransitionState argument.
      default: {
        return PagerTabScaffoldKt.e((PagerTransitionState) obj);
      }
    }
  }
}
