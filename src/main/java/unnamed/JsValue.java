/*
 * Declares the value interface of a scripting runtime: calling a named method with a helper and an
 * argument list, converting to string, number or boolean, iterating, and unwrapping. It also holds
 * shared constants for true, false, the empty string, null, undefined and the continue, break and
 * return completion signals, which can be reused instead of creating new instances.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public interface JsValue {
    public static final BooleanValue TRUE_VALUE = new BooleanValue(Boolean.TRUE);
    public static final BooleanValue FALSE_VALUE = new BooleanValue(Boolean.FALSE);
    public static final ScriptString EMPTY_STRING_VALUE = new ScriptString("");
    public static final NullValueType NULL_VALUE = new NullValueType();
    public static final UndefinedValueType UNDEFINED_VALUE = new UndefinedValueType();
    public static final CompletionSignal CONTINUE_COMPLETION = new CompletionSignal("continue");
    public static final CompletionSignal BREAK_COMPLETION = new CompletionSignal("break");
    public static final CompletionSignal RETURN_COMPLETION = new CompletionSignal("return");

    public JsValue callMethod(String str, ViewModelProviderHelper viewModelProviderHelper, ArrayList arrayList);

    public String asString();

    public Double toNumber();

    public Boolean toBoolean();

    public Iterator iterator();

    public JsValue unwrap();
}
