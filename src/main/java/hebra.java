import javax.swing.Icon;
import javax.swing.JButton;

/**
 * Playback thread that steps edan.numCuadro and repaints the editor canvas.
 */
public class hebra extends Thread implements Runnable  {

     public Thread animatorThread;
	 public boolean stop=false;
     int frameNumber = 0;
	 JButton button;
	 int delay;
	 Icon icon1,icon2,icon3,icon4;
	 


	 public void start() 
	 {
        if (animatorThread == null) {
          animatorThread = new Thread(this);
        }
      animatorThread.start();
     }	 

	hebra(JButton b,Icon i,Icon j,Icon k,Icon l)
	   {button=b;
		   icon1=i;
		   icon2=j;
		   icon3=k;
		   icon4=l;
   		// With 1 fps the base delay is 1000 ms per frame.
   		int fps = 1;
      // Convert FPS to delay
  		 delay = (fps > 0) ? (1000 / fps) : 100;

		} 	

     public void run() 
	 { int factorDeTxt=1;
       Thread.currentThread().setPriority(Thread.MAX_PRIORITY );
       // Playback resumes from the current frame, but never from frame 0.
       if(edan.numCuadro>=1)
	    frameNumber=edan.numCuadro;
	   else frameNumber=1;
	   // Companion thread: the button blinks between its running icons and its resting ones
	   // until it is interrupted.
	   Thread parpadeo=new Thread() {
	      public void run() {
	        try {
	          while (true) {
	            button.setIcon(icon2);
	            button.setRolloverIcon(icon4);
	            Thread.sleep(delay/2);
	            button.setIcon(icon1);
	            button.setRolloverIcon(icon3);
	            Thread.sleep(delay/2);
	          }
	        } catch (InterruptedException e) {}
	      }
	   };
	   parpadeo.start(); 

       // The loop runs only on animatorThread.
       while (Thread.currentThread() == animatorThread) {
		   edan.numCuadro=frameNumber++;
           // && binds before ||: playback stops past the last frame, at the first frame whose layers
           // 0..2 are all empty, or when stop is set. It then steps back to the last shown frame.
           if(edan.numCuadro==edanim.img.anim.MaxCuadro || (edanim.img.anim.Cuadro[edan.numCuadro][0].size()==0)	
  		         && (edanim.img.anim.Cuadro[edan.numCuadro][1].size()==0)
				 && (edanim.img.anim.Cuadro[edan.numCuadro][2].size()==0)
				 || stop )   {edan.numCuadro--;break;}
				// On layer 1 each frame is held longer for reading, by the factor from hayTexto.
				if(edan.profCuadro==1)
					factorDeTxt=edanim.img.hayTexto();
          edanim.img.repaint();
 		 
       try {
            Thread.sleep(delay*factorDeTxt);
           } catch (InterruptedException e) {
             break;

           }


         }
		   // The companion thread is stopped and the button icons restored once playback ends.
		   parpadeo.interrupt(); 
		   // Waited for, so that a last blink can't land after the icons below.
		   try { parpadeo.join(); } catch (InterruptedException e) {}
		   button.setIcon(icon1);
		   button.setRolloverIcon(icon3);
		   stop=true;
  	 }

}
