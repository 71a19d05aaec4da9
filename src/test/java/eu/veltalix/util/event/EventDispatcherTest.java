/*
 * Exercises EventDispatcher through a listener whose hit method counts calls. Dispatch by method
 * name reaches every added listener until that listener is removed or the list is cleared. An
 * unknown method name makes dispatchWithExceptions throw NoSuchMethodException, while dispatch
 * passes over it, and also over an Integer argument where hit takes a String.
 */
package eu.veltalix.util.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class EventDispatcherTest {
	public static class Counter {
		int count = 0;

		public void hit(String s) {
			count++;
		}
	}

	@Test
	public void dispatchReachesListenersUntilRemovedOrCleared() {
		EventDispatcher<Counter> ed = new EventDispatcher<Counter>();
		Counter a = new Counter(), b = new Counter();
		ed.addListener(a);
		ed.addListener(b);
		ed.dispatch("hit", "x");
		ed.removeListener(a);
		ed.dispatch("hit", "x");
		assertEquals(1, a.count);
		assertEquals(2, b.count);
		ed.clearListenerList();
		ed.dispatch("hit", "x");
		assertEquals(2, b.count);
	}

	@Test
	public void missingMethodThrowsOnlyWithExceptions() {
		EventDispatcher<Counter> ed = new EventDispatcher<Counter>();
		Counter a = new Counter();
		ed.addListener(a);
		assertThrows(NoSuchMethodException.class, () -> ed.dispatchWithExceptions("miss", "x"));
		ed.dispatch("miss", "x");
		ed.dispatch("hit", 1);
		assertEquals(0, a.count);
	}
}
