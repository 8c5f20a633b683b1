/*
 * Holds the captured arguments of a Compose call so it can be replayed later as a two-argument
 * function of composer and changed flags. One of two constructors fills the fields and fixes kind.
 * invoke then switches on kind, casts the shared Object fields back to the types that constructor
 * took, and forwards everything to either the liquid-glass bottom bar or the settings choice row.
 */
package unnamed;

import io.github.dalbetor.uikit.glass.LiquidGlassBottomBarKt;
import io.github.dalbetor.uikit.preference.SettingsChoiceRowKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeFunction implements Function2 {

	/**
	 * 0 for the bottom-bar constructor and 1 for the settings-row constructor. invoke treats every
	 * nonzero value as a settings row.
	 */
	public final byte kind;
	public final Modifier2 editor;
	/**
	 * first, second and third are Object so that both shapes fit in one class. Their real types
	 * depend on kind, and the casts in invoke must match that constructor.
	 */
	public final Object first;
	public final Function1 onSelect;
	public final Object second;
	public final Object third;
	public final int selected;
	public final boolean enabled;
	public final Function3 content;
	public final int changedFlags;
	public final int defaultFlags;

	public ComposeFunction(Modifier2 editor, Function0 first, Function1 onSelect, Function1 second, GlassStyle third, int selected, boolean enabled, Function3 content, int changedFlags, int defaultFlags) {
		kind = 0;
		this.editor = editor;
		this.first = first;
		this.onSelect = onSelect;
		this.second = second;
		this.third = third;
		this.selected = selected;
		this.enabled = enabled;
		this.content = content;
		this.changedFlags = changedFlags;
		this.defaultFlags = defaultFlags;
	}

	@Override
	public Object invoke(Object composer, Object changed) {
		// The two targets take the same captured values in different orders, so each branch spells
		// out its own argument list.
		switch (this.kind) {
			case 0 -> {
				Function0 first = (Function0)this.first;
				Function1 second = (Function1)this.second;
				GlassStyle third = (GlassStyle)this.third;
				return LiquidGlassBottomBarKt.composeLiquidGlassBottomBar(editor, first, onSelect, second, third, selected, enabled, content, changedFlags, defaultFlags, (Composer)composer, (Integer)changed);
			}

			default -> {
				String first = (String)this.first;
				String second = (String)this.second;
				List third = (List)this.third;
				return SettingsChoiceRowKt.invokeSettingsChoiceRow(first, second, third, selected, onSelect, editor, enabled, content, changedFlags, defaultFlags, (Composer)composer, (Integer)changed);
			}
		}
	}

	/**
	 * The settings-row constructor. It sets kind to 1, so first and second must be Strings and
	 * third a List.
	 */
	public ComposeFunction(String first, String second, List third, int selected, Function1 onSelect, Modifier2 editor, boolean enabled, Function3 content, int changedFlags, int defaultFlags) {
		kind = 1;
		this.first = first;
		this.second = second;
		this.third = third;
		this.selected = selected;
		this.onSelect = onSelect;
		this.editor = editor;
		this.enabled = enabled;
		this.content = content;
		this.changedFlags = changedFlags;
		this.defaultFlags = defaultFlags;
	}
}
