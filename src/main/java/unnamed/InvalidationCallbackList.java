package unnamed;

import android.os.RemoteCallbackList;

import androidx.room.MultiInstanceInvalidationService;

public final class InvalidationCallbackList extends RemoteCallbackList<IMultiInstanceInvalidationCallback> {
   public final MultiInstanceInvalidationService invalidationService;

   public InvalidationCallbackList(MultiInstanceInvalidationService invalidationService) {
      super();
      this.invalidationService = invalidationService;
   }

   @Override
   public final void onCallbackDied(IMultiInstanceInvalidationCallback callback, Object cookie) {
      // Runs when the process behind a callback dies. The cookie must be an Integer key and is
      // removed from invalidationService.clientNames.
      this.invalidationService.clientNames.remove((Integer) cookie);
   }
}
