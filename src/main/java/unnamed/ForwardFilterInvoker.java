/*
 * A five-argument function object that forwards filter form input to one of three screen handlers,
 * together with a view model and two state cells captured at construction. The variant byte picks
 * the handler. The extra field holds a string or a third state cell, depending on which
 * constructor ran.
 */
package unnamed;

import io.github.dalbetor.relay.ui.home.forward.ForwardFilterScreensKt;
import io.github.dalbetor.relay.ui.home.forward.ForwardFilterViewModel;

import kotlin.jvm.functions.Function5;

public final class ForwardFilterInvoker implements Function5 {
    public final byte variant;
    public final ForwardFilterViewModel viewModel;
    public final SettingsStateCell first;
    public final SettingsStateCell second;
    /**
     * A String for variants 0 and 1 and a SettingsStateCell for variant 2; invoke casts it to
     * match.
     */
    public final Object extra;

    public ForwardFilterInvoker(final String s, final ForwardFilterViewModel forwardFilterViewModel, final SettingsStateCell settingsStateCell, final SettingsStateCell settingsStateCell2, final byte variant) {
        this.variant = variant;
        this.extra = s;
        this.viewModel = forwardFilterViewModel;
        this.first = settingsStateCell;
        this.second = settingsStateCell2;
    }

    /**
     * Always sets variant 2, which calls the create handler with the third cell as extra.
     */
    public ForwardFilterInvoker(final ForwardFilterViewModel forwardFilterViewModel, final SettingsStateCell settingsStateCell, final SettingsStateCell settingsStateCell2, final SettingsStateCell settingsStateCell3) {
        this.variant = 2;
        this.viewModel = forwardFilterViewModel;
        this.first = settingsStateCell;
        this.second = settingsStateCell2;
        this.extra = settingsStateCell3;
    }

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3, final Object o4, final Object o5) {
        final int n = this.variant;
        final Object extra = this.extra;
        switch (n) {
            case 0: {
                return ForwardFilterScreensKt.onFilterSubmit((String)extra, this.viewModel, this.first, this.second, (String)o, (String)o2, (String)o3, (boolean)o4, (String)o5);
            }
            case 1: {
                return ForwardFilterScreensKt.onFilterUpdate((String)extra, this.viewModel, this.first, this.second, (String)o, (String)o2, (String)o3, (boolean)o4, (String)o5);
            }
            default: {
                return ForwardFilterScreensKt.onFilterCreate(this.viewModel, this.first, this.second, (SettingsStateCell)extra, (String)o, (String)o2, (String)o3, (boolean)o4, (String)o5);
            }
        }
    }
}
