package eu.veltalix.util.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * <p>
 * Implements Event-Dispatching in a generic way. Automatically dispatches
 * events to a list of Listeners. The Dispatcher works as follows. We call some
 * arbitrary object the caller and some listener object, registered with
 * addListener. If caller calls
 * dispatch("aMethodToCall",someParam1,someParam2...), we use the java
 * reflection API to find the method aMethodToCall with identical parameters in
 * the listener object and call this method.
 * </p>
 */

public class EventDispatcher<L> {
	/**
	 * Duplicates are allowed. A listener added twice is called twice, and remove drops only one
	 * occurrence.
	 */
	private ArrayList<L> listeners;

	public EventDispatcher() {
		listeners = new ArrayList<L>(2);
	}

	/** Add a listener to the list receiving events from the dispatch if needed */
	public void addListener(L listener) {
		listeners.add(listener);
	}

	/** Remove a listener from the list receiving events */
	public void removeListener(L listener) {
		listeners.remove(listener);
	}

	/** Remove all listeners from the list */
	public void clearListenerList() {
		listeners.clear();
	}

	/**
	 * Dispatch an event to all listeners in list. eventMethod(params) is called
	 * on all objects in listeners list. This function uses the java reflection
	 * API
	 * 
	 * @param eventMethod
	 *          Name of method that will be called.
	 * @param params
	 *          List of Parameters that will be used to call the method.
	 *          Parameters have to be objects (e.g. not int, but Integer). To
	 *          match the correct method we match all parameters class names...
	 * @throws NoSuchMethodException
	 * @throws IllegalArgumentException
	 */

	public void dispatchWithExceptions(String eventMethod, Object... params) throws NoSuchMethodException,
			IllegalArgumentException {
		// Iterates a copy, so listeners may add or remove listeners during dispatch.
		ArrayList<L> copiedList = new ArrayList<L>(listeners);
		// Uses the runtime class of each argument. getMethod needs exact parameter types, so a
		// method declared with a supertype parameter is not found.
		Class[] paramClasses = makeClasses(params); // Calc Parameter Types once
		// before call of functions
		for (L listener : copiedList) {
			Class lClass = listener.getClass();
			// Finds public methods only. A NoSuchMethodException stops dispatch to the remaining
			// listeners.
			Method meth = lClass.getMethod(eventMethod, paramClasses);
			try {
				// Lets invoke succeed when the listener's class itself is not public.
				meth.setAccessible(true);
				// An exception thrown by a listener arrives wrapped as InvocationTargetException.
				// It is logged and dispatch continues.
				meth.invoke(listener, params);
			} catch (IllegalAccessException iaex) {
				System.err.println("Illegal Access in EventDispatcher.dispatch(): " + iaex + " (" + params + ")");
				iaex.printStackTrace();
			} catch (java.lang.reflect.InvocationTargetException ite) {
				System.err
						.println("Invocation Target Exception in EventDispatcher.dispatch(): " + ite + " (" + params + ")");
				ite.printStackTrace();
			} // end catch
		} // end for
	} // end dispatchWithExceptions()

	/**
	 * Logs every exception instead of propagating it to the caller.
	 */
	public void dispatch(String eventMethod, Object... params) {
		try {
			dispatchWithExceptions(eventMethod, params);
		} catch (Exception e) {
			System.err.println("EventDispatcher.dispatch() Exception: " + e);
			e.printStackTrace();
		}
	}

	/**
	 * Makes an array of classes of an array of objects: Integer i would be
	 * Integer.class
	 */
	private Class[] makeClasses(Object... params) {
		Class[] classes = new Class[params.length];
		int i = 0;
		for (Object param : params)
			classes[i++] = param.getClass();
		return classes;
	}
}
