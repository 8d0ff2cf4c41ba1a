/*
 * Collects mouse-wheel movement from AWT components into one running total that a polling caller
 * drains. Any of the three add methods registers this object, so mouseWheelMoved runs on the event
 * thread and adds each step, scaled by 890056801, to accumulatedRotation. The three read methods
 * multiply that total by 1285125025, zero it and return the product. Every method that adds to or
 * reads the total after construction is synchronized on this object, so an event cannot land
 * between a read and its reset.
 */
import java.awt.Component;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

public class MouseWheelAccumulator extends MouseWheelHandler implements MouseWheelListener{

        /* Stores the accumulated wheel rotation, multiplied by an encoding key */
        int accumulatedRotation;

        MouseWheelAccumulator() {
            try {
                // Starts from zero, so the first poll reports only movement that arrives after
                // registration.
                accumulatedRotation = 0;
            } catch (RuntimeException runtime_exception) {
                throw ExceptionWrapper.wrap(runtime_exception, "ey.<init>(" + ')');
            }
        }

        /* Adds each wheel movement to the accumulated rotation */
           @Override
           public synchronized void mouseWheelMoved(MouseWheelEvent ev){
               try {
                   // Int arithmetic wraps on overflow, so a long burst of scrolling never throws;
                   // a rotation of -1 subtracts 890056801.
                   accumulatedRotation += ev.getWheelRotation()*(890056801);
               } catch (RuntimeException runtime_exception) {
                   throw ExceptionWrapper.wrap(runtime_exception, "ey.mouseWheelMoved(" + ')');
               }
           }
           
        /* Returns the accumulated rotation and resets it */
           @Override
           public synchronized int pollRotation(){
               // Reading and zeroing inside one synchronized call means each notch is reported by
               // exactly one poll; polling again with no new events returns 0.
               int tempRot = (1285125025)*accumulatedRotation;
               accumulatedRotation=0;
               return tempRot;
           }

           /**
            * Same read-and-reset as pollRotation; guard is not read.
            */
           @Override
           public synchronized int takeRotation(int guard) {
               try {
                   int tempRot = (1285125025)*accumulatedRotation;
                   accumulatedRotation=0;
                   return tempRot;
               } catch (RuntimeException runtime_exception) {
                   throw ExceptionWrapper.wrap(runtime_exception, "ey.j(" + ')');
               }
           }

         /**
          * Whichever of the three read methods is called first after some scrolling gets the whole
          * total, and the others then see 0.
          */
         @Override
         public synchronized int consumeRotation(){
               int tempRot = (1285125025)*accumulatedRotation;
               accumulatedRotation=0;
               return tempRot;
           }
           
           /**
            * Registers this object so the component's wheel events reach mouseWheelMoved;
            * addListenerTo and addListener do the same.
            */
           @Override
           public void attachTo(Component component) {
                component.addMouseWheelListener(this);
            }

            @Override
            public void addListenerTo(Component component) {
                component.addMouseWheelListener(this);
            }

            @Override
            public void addListener(Component component, byte guard) {
                try {
                    component.addMouseWheelListener(this);
                } catch (RuntimeException runtime_exception) {
                    throw ExceptionWrapper.wrap(runtime_exception, "ey.y(" + ')');
                }
            }

            /**
             * After this the component's events stop adding to the total, but what was already
             * collected stays until a read method takes it.
             */
            @Override
            public void detachFrom(Component component) {
                component.removeMouseWheelListener(this);
            }

            @Override
            public void removeListenerFrom(Component component) {
                component.removeMouseWheelListener(this);
            }

            @Override
            public void removeListener(Component component, byte guard) {
                try {
                    component.removeMouseWheelListener(this);
                } catch (RuntimeException runtime_exception) {
                    throw ExceptionWrapper.wrap(runtime_exception, "ey.g(" + ')');
                }
            }
}
