// Stand-in for the ad SDK's request listener.
package yads;

import callbacks.Callbacks;

public interface RequestListener extends Callbacks.Listener {
}
