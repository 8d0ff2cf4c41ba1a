/**
 * Lets a node drop out of a doubly linked chain held in prev2 and next2. All four public methods
 * share one body: when prev2 is set, they join the two neighbours to each other and clear the
 * node's own links. When prev2 is null, the node counts as unlinked and nothing happens, so
 * repeated calls do nothing.
 */
public class LinkedNode2 extends LinkNode2
{

    public LinkedNode2 prev2;
    public LinkedNode2 next2;

    public void removeFromList2()
    {
        if(prev2 == null)
        {
            return;
        } else
        {
            // Requires next2 to be non-null whenever prev2 is. The neighbours are bridged before
            // the links are cleared, because those fields are needed to reach them.
            prev2.next2 = next2;
            next2.prev2 = prev2;
            next2 = null;
            prev2 = null;
            return;
        }
    }

    protected LinkedNode2()
    {
    }

    public void unlink2()
    {
        if(prev2 == null)
        {
            return;
        } else
        {
            prev2.next2 = next2;
            next2.prev2 = prev2;
            next2 = null;
            prev2 = null;
            return;
        }
    }

    public void detach2()
    {
        if(prev2 == null)
        {
            return;
        } else
        {
            prev2.next2 = next2;
            next2.prev2 = prev2;
            next2 = null;
            prev2 = null;
            return;
        }
    }

    public void removeSelf2()
    {
        if(prev2 == null)
        {
            return;
        } else
        {
            prev2.next2 = next2;
            next2.prev2 = prev2;
            next2 = null;
            prev2 = null;
            return;
        }
    }
}
