/*
 * Creates an ApiClient for the games API, using the given options and the default client settings.
 * Its settings builder comes from the base class.
 */
package games.connect;

import android.content.Context;

import common.api.ApiClient;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.ClientSettings;
import games.GamesApis;
import app.games.player.GamesOptions;

/**
 * Client for the Games API, built with the default settings.
 */
public final class GamesApiClient extends ApiClient {
  @Override
  public final ClientSettings.Builder createSettingsBuilder() {
    ClientSettings.Builder settings = super.createSettingsBuilder();
    Api.ApiOptions options = this.options;
    if (options != null) {
      GamesOptions gamesOptions = (GamesOptions) options;
    }
    return settings;
  }

  /**
   * Passes GamesApis.GAMES_API and ApiClient.Settings.DEFAULT to the base class. Options may be
   * null, and createSettingsBuilder checks for that.
   */
  public GamesApiClient(Context context, GamesOptions options) {
    super(context, GamesApis.GAMES_API, options, ApiClient.Settings.DEFAULT);
  }
}
