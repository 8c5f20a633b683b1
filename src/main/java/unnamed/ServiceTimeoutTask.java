/*
 * Runs one of two timeout actions on a ServiceClient, picked by kind: kind 0 calls checkThread
 * and, if the owner is still connected, logs at verbose level and disconnects, while any other
 * kind only logs a warning that tasks have been queued for a long time. Both paths read the logger
 * from owner.environment cast to Environment2 and pass it to Environment2.ensureInitialized before
 * logging.
 */
package unnamed;

public final class ServiceTimeoutTask extends BaseTask
{
    public final byte kind;
    public final ServiceClient owner;

    public ServiceTimeoutTask(ServiceClient owner, ServiceCallbacks callbacks, byte kind)
    {
        super(callbacks);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void execute()
    {
        byte kind = this.kind;
        ServiceClient owner = this.owner;
        switch(kind)
        {
        default:
        {
            EventLogger logger = ((Environment2)owner.environment).logger;
            Environment2.ensureInitialized(logger);
            logger.warn.log("Tasks have been queued for a long time");
            return;
        }
        case 0:
            owner.checkThread();
            if(owner.isConnected())
            {
                EventLogger logger = ((Environment2)owner.environment).logger;
                Environment2.ensureInitialized(logger);
                logger.verbose.log("Inactivity, disconnecting from the service");
                owner.disconnect();
            }
            break;
        }
    }
}
