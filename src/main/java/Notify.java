/**
 * One monitor object per index, so a thread waiting on one index is never woken by notify on
 * another.
 */
public class Notify implements WaitNotify
{
      // lock
      protected Object[] obj = null;
      private Object owner = null;
      private int client_id = -1;
      
      /**
       * notification/wait lock
       * 
       * @param owner the object that should receive the callback to waitNotify()
       * @param locks the number of locks/threads that should be allowed to wait
       * @param client_id this should generally be a unique client id/number given to the owner
       */
      public Notify(Object owner, int locks, int client_id)
	    {
	    	  this.owner = owner;
	    	  // locks must not be negative; valid indices for wait and notify are 0 to locks-1,
	    	  // and any other index throws before the lock is taken.
	    	  obj = new Object[locks];
	    	  for (int i=0; i<locks; i++)
	    	    {
	    	    	obj[i] = new Object();
	    	    }
	    	  this.client_id = client_id;
	    }	  
      
      /**
       * notification/wait lock
       * 
       * @param owner the object that should receive the callback to waitNotify()
       * @param locks the number of locks/threads that should be allowed to wait
       */
      public Notify(Object owner, int locks)
	    {
    	  this(owner, locks, -1);
	    }	  

      /**
       * notification/wait lock
       * 
       * @param locks the number of locks/threads that should be allowed to wait
       */
      protected Notify(int locks)
	    {
    	  this(null, locks, -1);
	    }	  
      
      /**
       * wait to be notified
       * 
       * @param index which thread to wait upon
       * @param msecs how long to wait (millisecs)
       */
      public void wait(int index, int msecs)
	    {
	    	  synchronized(obj[index])
	    	    {
	    	    	try
	    	    	  {
	    	    		obj[index].wait(msecs);
	    	    		// Runs after a notify or after the timeout alike. It reports client_id
	    	    		// when one was given, otherwise the index. An interrupted wait skips it.
	    	    		this.waitNotify((client_id !=-1) ? client_id : index);
	    	    	  }
	    	    	catch(Exception e) {}
	    	    }
	    }	  

      /**
       * notify a waiting thread
       * 
       * @param index which thread to notify
       */
      public void notify(int index)
	    {
	    	  synchronized(obj[index])
	    	    {
	    	    	// Wakes at most one waiter on this index; a notify sent while nobody waits is
	    	    	// not kept.
	    	    	obj[index].notify();
	    	    }
	    }	  
      
	@Override
	  public void waitNotify(int id)
	    {
	    	// A non-null owner must implement WaitNotify or the cast throws.
	    	if (owner != null)
	    	  {
	    		((WaitNotify) owner).waitNotify(id);
	    	  }
	    }
	}
