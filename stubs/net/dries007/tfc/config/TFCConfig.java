// Stand-in for TFC's config.
package net.dries007.tfc.config;

import java.util.function.Supplier;

import net.dries007.tfc.common.component.size.Size;

public final class TFCConfig {
    public static final Server SERVER = new Server();

    public static final class Server {
        /**
         * Fixed; TFC reads its server config.
         */
        public final Supplier<Size> maxPlacedItemSize = () -> Size.NORMAL;
        public final Supplier<Size> maxPlacedLargeItemSize = () -> Size.LARGE;
    }
}
