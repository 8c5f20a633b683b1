/*
 * Represents a callable function value that stores parameter names, a list of body statements and
 * the scope it was defined in. Evaluating it binds the arguments in a fresh child of that defining
 * scope, then runs the body until a statement signals completion.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class LambdaExpression extends NamedExpression {

    public final ViewModelProviderHelper scope;
    public final ArrayList names;
    public final ArrayList body;

    /**
     * Each parameter JsValue is reduced to its string form. The body list is copied, so later
     * changes to the list passed in do not affect this function.
     */
    public LambdaExpression(String str, ArrayList arrayList, List list, ViewModelProviderHelper scope) {
        super(str);
        this.names = new ArrayList();
        this.scope = scope;
        if (!arrayList.isEmpty()) {
            for (Object obj : arrayList) {
                this.names.add(((JsValue) obj).asString());
            }
        }
        this.body = new ArrayList(list);
    }

    @Override
    public final JsValue evaluate(ViewModelProviderHelper caller, List list) {
        ViewModelProviderHelper child = this.scope.createChild();
        ListStateDefaults listStateDefaults = (ListStateDefaults) child.evaluator;
        // Arguments are evaluated in the caller's scope by the caller's evaluator but bound in the
        // child scope. With names [a, b] and one argument x, a gets the value of x and b gets
        // NULL_VALUE; extra arguments are never evaluated.
        for (int i = 0; i < this.names.size(); i++) {
            if (i < list.size()) {
                child.define((String) this.names.get(i), ((ListStateDefaults) caller.evaluator).evaluate(caller, (JsValue) list.get(i)));
            } else {
                child.define((String) this.names.get(i), JsValue.NULL_VALUE);
            }
        }
        for (Object statementObject : this.body) {
            JsValue statement = (JsValue) statementObject;
            JsValue result = listStateDefaults.evaluate(child, statement);
            // A deferred result is evaluated once more
            if (result instanceof DeferredValue) {
                result = listStateDefaults.evaluate(child, statement);
            }
            // Only a CompletionSignal ends the body early. Running past the last statement yields
            // NULL_VALUE.
            if (result instanceof CompletionSignal) {
                return ((CompletionSignal) result).value;
            }
        }
        return JsValue.NULL_VALUE;
    }

    @Override
    public final JsValue copy() {
        return new LambdaExpression(this);
    }

    /**
     * The copy gets its own name and body lists with the same elements, but it shares the defining
     * scope.
     */
    public LambdaExpression(LambdaExpression lambdaExpression) {
        super(lambdaExpression.name);
        this.names = new ArrayList(lambdaExpression.names.size());
        this.names.addAll(lambdaExpression.names);
        this.body = new ArrayList(lambdaExpression.body.size());
        this.body.addAll(lambdaExpression.body);
        this.scope = lambdaExpression.scope;
    }
}
