package com.cylavo.fireBallDeluxe;

// Runnable that asks the host object to refresh
	class RefreshTask implements Runnable
	   {
		final  DartAim owner;			 // Reference to host object
		
	    RefreshTask(DartAim anOwnerObject)
	       {// Set owner reference
	        owner = anOwnerObject;  
	       }
	    
		@Override
		public void run()
		   {// Ask the host object to refresh with its current target
		    // resultLine is read when run() executes, not when the task is created.
		    owner.resolveShot(owner.resultLine);
		   }
	   }
