package common;

import java.util.Observable;

public class MyObservable extends Observable {
   /* flag per sapere se si è interrotto */
   protected boolean interrupt;

   /**
   * Resetta l'interrupt
   */
   public synchronized void deleteObservers() {
      super.deleteObservers();
      // Removing all observers also clears the interrupt flag for the next run.
      interrupt = false;
   }

   /**
   * Interrompi il Observabile
   */
   public synchronized void interrupt() {
      interrupt = true;
   }

   /**
   * è stato interrotto
   */
   public synchronized boolean isInterrupted() {
      return interrupt;
   }

   /**
   * segna l'oggetto come cambiato e notifica gli osservatori
   */
   public void notifyObservers(Object arg) {
      // setChanged is needed because Observable only notifies when marked changed.
      setChanged();
      super.notifyObservers(arg);
   }
}
