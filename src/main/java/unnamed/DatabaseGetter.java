/*
 * Supplies one DAO from the generated database each time it is invoked, so a single class can back
 * the lazy getter for every DAO type. The kind byte chosen at construction selects a static create
 * method, and the stored database instance is passed to that method as its argument.
 */
package unnamed;

import io.github.dalbetor.relay.android.data.db.AppDatabase_Impl;

import kotlin.jvm.functions.Function0;

public final class DatabaseGetter implements Function0 {
    public final byte kind;
    public final AppDatabase_Impl database;

    public DatabaseGetter(AppDatabase_Impl appDatabase_Impl, byte b) {
        this.kind = b;
        this.database = appDatabase_Impl;
    }

    @Override
    public final Object invoke() {
        byte b = this.kind;
        AppDatabase_Impl appDatabase_Impl = this.database;
        // Kinds 0 to 9 each map to one DAO; any other value, negatives and anything above 9
        // included, falls to the app config rule DAO and returns it rather than throwing, so
        // adding a DAO means adding a case before the default.
        switch (b) {
            case 0:
                return AppDatabase_Impl.createConfigDao(appDatabase_Impl);
            case 1:
                return AppDatabase_Impl.createDedupCacheDao(appDatabase_Impl);
            case 2:
                return AppDatabase_Impl.createSenderDao(appDatabase_Impl);
            case 3:
                return AppDatabase_Impl.createEventDao(appDatabase_Impl);
            case 4:
                return AppDatabase_Impl.createFilterRuleDao(appDatabase_Impl);
            case 5:
                return AppDatabase_Impl.createAppConfigDao(appDatabase_Impl);
            case 6:
                return AppDatabase_Impl.createNotifyRouteRuleDao(appDatabase_Impl);
            case 7:
                return AppDatabase_Impl.createConversationSettingsDao(appDatabase_Impl);
            case 8:
                return AppDatabase_Impl.createAppInfoDao(appDatabase_Impl);
            case 9:
                return AppDatabase_Impl.createRuleDao(appDatabase_Impl);
            default:
                return AppDatabase_Impl.createAppConfigRuleDao(appDatabase_Impl);
        }
    }
}
