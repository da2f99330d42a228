/*
 * Synchronized FIFO list of objects: add and put append at the tail, get() and remove() take from
 * the head, and the indexed forms read or delete in place. Reads on an empty queue return null at
 * once rather than blocking.
 */
import java.util.LinkedList;

public class Queue
{
    Object owner = null;
    LinkedList queue = new LinkedList();

    public Queue() {}
    
    public Queue(Object owner)
        {
            this.owner = owner;
        }

    public synchronized Object put(Object object)
        {
            add(object);
            return object;
        }	
							
    public synchronized void add(Object object)
        {
        	queue.addLast(object);
        }

    public synchronized void add(int index, Object object)
    	{
    		queue.add(index, object);
    	}
    
    /**
     * Peeks without removing; on a non-empty queue an out-of-range index still throws from
     * LinkedList.
     */
    public synchronized Object get(int index) throws InterruptedException
        {
            if (size() == 0) return null;
            
            return queue.get(index);
        }
    
    public synchronized Object get() throws InterruptedException
        {
            if (size() == 0) return null;
            
            return queue.removeFirst();
        }

    public synchronized void removeAll() throws InterruptedException
    	{
    		int q_size = 0;
    		if ((q_size = size()) == 0) return;
    		
    		for (int i=0; i<q_size; i++) remove(0);
    	}
    
    public synchronized Object remove(int index) throws InterruptedException
    	{
    		if (size() == 0) return null;
    		else return queue.remove(index);
    	}

    public synchronized Object remove() throws InterruptedException
    	{
            return this.get();
    	}

    public synchronized int size()
        {      
            return queue.size();
        }

    /**
     * Hands out the live list; calls made on it directly do not take this queue's lock.
     */
    public LinkedList getQueue()
        {
            return this.queue;
        }
}
