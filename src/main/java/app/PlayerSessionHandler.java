/*
 * Receives a player's UUID on connect and exposes a list of Callback entries.
 */
package app;

import java.util.List;
import java.util.UUID;

public interface PlayerSessionHandler {
   void onPlayerConnect(UUID playerId);

   List<Callback> getPlayerEntries();
}
