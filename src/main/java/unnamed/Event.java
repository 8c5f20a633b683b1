/*
 * Holds a non-null byte array payload, cast from the constructor argument, paired with the fixed
 * Priority.VERY_LOW; equality compares payload contents with Arrays.equals and hashing combines
 * the payload hash with the priority hash.
 */
package unnamed;

import java.util.Arrays;

public final class Event
{
    public final byte[] payload;

    public Event(Object payload)
    {
        // A null payload throws via Assertions.throwNullPointerException; the throw null stops the
        // branch even if that call returns.
        if(payload == null)
        {
            Assertions.throwNullPointerException("Null payload");
            throw null;
        }
        this.payload = (byte[])payload;
    }

    @Override
    public final boolean equals(Object o)
    {
        if(o == this)
            return true;
        if(o instanceof Event)
        {
            Event event = (Event)o;
            if(Arrays.equals(payload, event.payload))
            {
                Priority priority = Priority.VERY_LOW;
                if(priority.equals(priority))
                    return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode()
    {
        return (1000003 * 1000003 ^ Arrays.hashCode(payload)) * 1000003 ^ Priority.VERY_LOW.hashCode();
    }

    @Override
    public final String toString()
    {
        return "Event{code=null, payload=" + payload + ", priority=" + Priority.VERY_LOW + "}";
    }
}
