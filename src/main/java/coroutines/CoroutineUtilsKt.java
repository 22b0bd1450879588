/*
 * Static helpers that forward each call unchanged to CoroutineStarter or CoroutineMarkers. They
 * give callers one entry point for creating, intercepting and starting coroutine continuations,
 * and for reading the suspension marker object. No state is kept here; every result is whatever
 * the delegate returns.
 */
package coroutines;

import continuation.Continuation;
import functions.SuspendBlock;
import functions.SuspendReceiverBlock;

public abstract class CoroutineUtilsKt extends CoroutineMarkers {
   public static Continuation startCoroutine(SuspendBlock block, Object receiver, Continuation completion) {
      return CoroutineStarter.createUnintercepted(block, receiver, completion);
   }

   public static Continuation intercepted(Continuation continuation) {
      return CoroutineStarter.intercepted(continuation);
   }

   public static Object startCoroutineUninterceptedOrReturn(SuspendReceiverBlock block, Object receiver, Object param, Continuation completion) {
      return CoroutineStarter.startUninterceptedOrReturn(block, receiver, param, completion);
   }

   public static Object getCoroutineSuspended() {
      return CoroutineMarkers.getCOROUTINE_SUSPENDED();
   }
}
