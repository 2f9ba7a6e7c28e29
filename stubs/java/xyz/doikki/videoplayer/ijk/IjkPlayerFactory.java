// Stand-in for DKPlayer's IjkPlayerFactory (dkplayer-player-ijk): there is no ijkplayer here, so it
// creates DKPlayer's own Android MediaPlayer-based player.
package xyz.doikki.videoplayer.ijk;

import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;

public class IjkPlayerFactory extends AndroidMediaPlayerFactory {

    public static IjkPlayerFactory create() {
        return new IjkPlayerFactory();
    }
}
