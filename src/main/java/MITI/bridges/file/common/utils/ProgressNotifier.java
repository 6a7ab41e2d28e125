/*
 * Calls the subscriber's updateLog with a fixed id every secondsWait seconds on one background
 * thread. start creates the pool and submits the first task. Each task sleeps, notifies, then
 * submits the next while subscriber and exec are both set. stop sends a last update, clears both
 * fields under the object's lock and shuts the pool down, so the chain ends at the next wake-up.
 */
package MITI.bridges.file.common.utils;

import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.log.MIRLogger;
import MITI.util.thread.SimpleTask;
import MITI.util.thread.SimpleThreadPool;

import java.util.concurrent.TimeUnit;

public class ProgressNotifier
{
	private int    id;
	private int    secondsWait;	
	private volatile IProgressNotifier subscriber = null;	
	private volatile SimpleThreadPool exec = null;
	
	MIRLogger mainLogger;
		
	public ProgressNotifier( int id, int secondsWait, IProgressNotifier subscriber ) 
	{
		this.id           = id;
		this.secondsWait  = secondsWait;
		this.subscriber   = subscriber;
	}
	
	protected void finalize(){
		if( !exec.isShutdown() ) exec.shutdown();
	}
	
	private void updateSubscriber() 
	{
	   // A task already sleeping when stop runs still wakes, and this check then skips the call.
	   if( null != subscriber )
		   subscriber.updateLog(this.id);
	}

	public void start()
	{		
		if( null != exec )
			throw new IllegalStateException("The ProgressNotifier already started");
		
	 	exec  = new SimpleThreadPool("notify", 1);
	 	try {
			tick();
		} catch (InterruptedException e) {			
		}
	}
	
	private void tick() throws InterruptedException {		
		exec.submit(new SimpleTask() {
			public Boolean internalCall() 
			{
				try { 
					TimeUnit.SECONDS.sleep(secondsWait); 
					updateSubscriber();
					// Shares the lock with stop, so once stop has cleared the fields no further
					// task is queued.
					synchronized( ProgressNotifier.this ) {
						if( null != subscriber && null != exec )
							tick(); 
					}
				} catch (InterruptedException e) {
					BLIB.DBG_DEBUG.log( e, e.getMessage() );
				}
				return true;
			}
		});		
	}
	
	public void setNotificationContext(IProgressNotifier context) {
		this.subscriber = context;
	}	
		
	public void stop() {
		subscriber.updateLog(this.id);
		SimpleThreadPool pool;
		synchronized( this ) {
			subscriber = null;
			pool = exec;
			exec = null;
		}
		if( null != pool ) {
			pool.shutdown();
		}
	}	
	
	public static interface IProgressNotifier  {
		public void updateLog(int id);
	} 
	
}
