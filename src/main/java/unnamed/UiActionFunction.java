/*
 * A Function1 that runs one of about thirty small actions, chosen by the kind byte fixed at
 * construction. Each case casts the single argument to the type it needs. Some cases only return
 * Unit; others fill in layout values, set up keyframe animations, check the device type or pass
 * the argument to app helpers for backup, notifications and code records. The return value depends
 * on the case: Unit, a result object, FALSE or whatever the called helper returns.
 */
package unnamed;

import android.content.Context;

import io.github.dalbetor.relay.backup.CloudBackupSettingsStore;
import io.github.dalbetor.relay.receiver.CodeNotificationReceiver;
import io.github.dalbetor.relay.ui.record.CodeRecordScreenKt;
import io.github.dalbetor.relay.ui.record.CodeRecordViewModel;
import io.github.dalbetor.smscode.db.entity.SmsMsg;
import io.github.dalbetor.smscode.runtime.verification.CodeNotificationAutoCancelScheduler;
import io.github.dalbetor.uikit.surface.ChromeOverlaysKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.serialization.json.JsonBuilder;

public final class UiActionFunction implements Function1 {
   public final byte kind;

   public UiActionFunction(byte kind) {
      this.kind = kind;
   }

   @Override
   public Object invoke(Object body) {
		ComposeCompositionLocals obj;
      switch (this.kind) {
         case 0:
            return Unit.INSTANCE;
         case 1:
            return Unit.INSTANCE;
         case 2:
            return Unit.INSTANCE;
         case 3:
				// Reads the local Context from the composition and asks its package manager for a
				// system feature.
				obj = (ComposeCompositionLocals)body;
				// Leanback devices are televisions.
				if (!((Context)CompositionLocalAccess.read(obj, AndroidLocals.localContext)).getPackageManager().hasSystemFeature("android.software.leanback")) {
					return PhoneResultHolder.phone;
				}
				return TvResult.TV;
         case 4:
            LayoutUtils.applyLayout((ValueConsumer)body, 0);
            return Unit.INSTANCE;
         case 5: {
            ValueConsumer valueConsumer = (ValueConsumer)body;
            LayoutUtils.applyLayout(valueConsumer, 0);
            return Unit.INSTANCE;
         }
         case 6: {
            ValueConsumer valueConsumer = (ValueConsumer)body;
            LayoutUtils.applyReflection(valueConsumer);
            return Unit.INSTANCE;
         }
         case 7: {
            KeyframeBuilder builder = (KeyframeBuilder)body;
            // Duration 300 with one keyframe at 300 ms means the value 0.1 is reached exactly at
            // the end.
            builder.duration = 300;
            builder.addKeyframe(300, 0.1F);
            return Unit.INSTANCE;
         }
         case 8: {
            KeyframeBuilder builder = (KeyframeBuilder)body;
            builder.duration = 300;
            // The assignment expression yields EASE, so the keyframe at 200 ms (0.85) and the
            // keyframe at 300 ms (0.803) both get that easing.
            Easing easing = (Easing)(builder.addKeyframe(200, 0.85F).easing = EasingCurves.EASE);
            builder.addKeyframe(300, 0.803F).easing = easing;
            return Unit.INSTANCE;
         }

         case 9: {
            KeyframeBuilder builder = (KeyframeBuilder)body;
            builder.duration = 300;
            builder.addKeyframe(300, 0.1F);
            return Unit.INSTANCE;
         }
         case 10:
            return Unit.INSTANCE;
         case 11: {
            TraverseKey traverseKey = (TraverseKey)body;
            ((DispatchUnit)traverseKey).isValidNegative = false;
            // The flag is cleared before the node is invalidated, so the invalidation already sees
            // the new value.
            DelegatableNodeHelper.requireNode((DispatchUnit)traverseKey).invalidate();
            return Boolean.FALSE;
         }
			case 12:
				LayoutUtils.applyLayout((ValueConsumer)body, 0);
				return Unit.INSTANCE;
            case 13:
					LayoutUtils.applyLayout((ValueConsumer)body, 1);
				    return Unit.INSTANCE;
            case 14:
					return ChromeOverlaysKt.discardBottomPadding((Spacing)body);
            case 15:
					 return ChromeOverlaysKt.identityInt((Integer)body);
            case 16:
					 return ChromeOverlaysKt.identityIntAlt((Integer)body);
            case 17:
				return CloudBackupSettingsStore.configureJson((JsonBuilder)body);
            case 18:
				return CodeNotificationAutoCancelScheduler.Environment.applicationUid((Context)body);
            case 19:
				return CodeNotificationAutoCancelScheduler.Environment.systemAlarmManager((Context)body);
            case 20:
			 return CodeNotificationReceiver.register((Context)body);
            case 21:
			 return CodeRecordScreenKt.toRecordItem((SmsMsg)body);
			case 22:
				 return CodeRecordScreenKt.formatCode((String)body);
            case 23:
				 return CodeRecordScreenKt.formatSender((String)body);
            case 24:
				 return CodeRecordScreenKt.formatTitle((String)body);
            case 25:
				 return CodeRecordScreenKt.formatBody((String)body);
            case 26:
				 return CodeRecordScreenKt.formatDate((String)body);
            case 27:
				 return CodeRecordScreenKt.formatLabel((String)body);
         case 28:
				 return CodeRecordViewModel.normalizeInput((String)body);
         // Covers kind 29 and every other value not listed, negative bytes included.
         default:
				 return CodeRecordViewModel.sanitizeInput((String)body);
      }
   }
}
