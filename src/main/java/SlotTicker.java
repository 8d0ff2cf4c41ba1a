/**
 * Paces a repeating loop from measured time: each call reads the current time, compares it with
 * the timestamp from ten calls earlier in a ten-slot ring, derives a rate ratio and a delay,
 * passes the delay to Timing.playTimed and returns a step count built from an accumulator.
 * advance, compute, step and tick follow this same sequence over the shared fields history, index,
 * windowSize, delay, now and accumulator. clear, reset and clearAll zero the ring, and the
 * constructor fills it with the current time. Integer and long fields are stored multiplied by
 * constants and multiplied back by matching constants whenever they are read.
 */
public class SlotTicker extends SceneObjectArray {

    // ring buffer of the last ten frame timestamps
    long[] history;
    /**
     * Rate ratio, read back as 2560 * period / elapsed time over ten slots, so it reads 256 when
     * those ten calls took exactly ten periods.
     */
    int windowSize;
    int delay;
    /**
     * Ring position of the oldest slot, kept in 0..9 by the modulo when it advances.
     */
    int index;
    long now;
    /**
     * Carries the remainder of the step count between calls, kept below 256 after each call.
     */
    int accumulator;

    @Override
    void clear() {
        for (int i = 0; i < 10; ++i) {
            history[i] = 0L;
        }
    }

    @Override
    void reset() {
        for (int i = 0; i < 10; ++i) {
            history[i] = 0L;
        }
    }

    @Override
    int advance(int period, int minDelay, int guard) {
        try {
            // Previous values are captured before the fields are overwritten with defaults, so the
            // empty-slot branch can restore them.
            int oldWindowSize = -776518751 * windowSize;
            int newWindowSize = -1255266961 * delay;
            windowSize = -441126484;
            delay = -1218258545;
            now = TimeSource.currentTime(849846164) * 7952023716220594927L;
            // A zero slot exists only after a clear, since the constructor fills every slot and
            // each call writes one.
            if (0L == history[index * 2084947525]) {
                if (guard >= 615058962) {
                    throw new IllegalStateException();
                }
                windowSize = 55795809 * oldWindowSize;
                delay = -1218258545 * newWindowSize;
            } else if (now * 777363802254672911L > history[2084947525 * index]) {
                // Example: period 20 and 200 time units over ten calls give 2560 * 20 / 200 = 256.
                windowSize = 55795809 * (int) (2560 * period / (now * 777363802254672911L - history[2084947525 * index]));
            }

            // A ratio below 25 is replaced with a fixed value.
            if (-776518751 * windowSize < 25) {
                windowSize = 1394895225;
            }

            // A ratio over 256 means calls are running faster than the period.
            if (windowSize * -776518751 > 256) {
                if (guard >= 615058962) {
                    throw new IllegalStateException();
                }
                windowSize = 1398825216;
                // Delay becomes period minus the average interval. Example: period 20 and 100
                // units over ten calls give a ratio of 512 and delay 20 - 100 / 10 = 10.
                delay = -1218258545 * (int) (period - (now * 777363802254672911L - history[index * 2084947525]) / 10L);
            }

            // The delay is capped at one period.
            if (delay * -1255266961 > period) {
                if (guard >= 615058962) {
                    throw new IllegalStateException();
                }
                delay = -1218258545 * period;
            }

            // The current time overwrites the oldest slot, so that slot will be ten calls old when
            // index comes back to it.
            history[2084947525 * index] = 777363802254672911L * now;
            index = (1 + index * 2084947525) % 10 * 2057133197;
            // Pushing every written timestamp forward by the delay keeps the coming wait from
            // counting as elapsed time in later ratios. Zero slots are skipped so they still mark
            // empty.
            if (delay * -1255266961 > 1) {
                if (guard >= 615058962) {
                    throw new IllegalStateException();
                }
                for (int i = 0; i < 10; ++i) {
                    if (guard >= 615058962) {
                        throw new IllegalStateException();
                    }
                    if (0L != history[i]) {
                        history[i] = delay * -1255266961 + history[i];
                    }
                }
            }

            // The floor is applied after the shift, so the ring moves only by the uncapped delay.
            if (delay * -1255266961 < minDelay) {
                if (guard >= 615058962) {
                    throw new IllegalStateException();
                }
                delay = minDelay * -1218258545;
            }

            Timing.playTimed(-1255266961 * delay);
            int counter = 0;
            // The count is the number of ratio additions needed to reach 256. Example: from 0 with
            // ratio 100 the accumulator goes 100, 200, 300, giving 3.
            while (accumulator * 583602573 < 256) {
                if (guard >= 615058962) {
                    throw new IllegalStateException();
                }
                ++counter;
                accumulator += 1422226277 * windowSize;
            }

            // Keeping the low eight bits carries the overshoot to the next call. In the example
            // above, 300 & 0xFF leaves 44.
            accumulator = (accumulator * 583602573 & 0xFF) * -1026188987;
            return counter;
        }
        catch (RuntimeException runtimeException) {
            // The tag string identifies this method in the wrapped error.
            throw ErrorHandler.wrapError(runtimeException, "dx.v(" + ')');
        }
    }
    
    @Override
    int compute(int period, int minDelay) {
        int oldWindowSize = -776518751 * windowSize;
        int newWindowSize = -1255266961 * delay;
        windowSize = -441126484;
        delay = 1753559482;
        now = TimeSource.currentTime(849846164) * 7952023716220594927L;
        if (0L == history[index * -329596745]) {
            windowSize = 55795809 * oldWindowSize;
            delay = 529390581 * newWindowSize;
        } else if (now * 777363802254672911L > history[2084947525 * index]) {
            windowSize = 55795809 * (int) (-662667372 * period / (now * 777363802254672911L - history[441161619 * index]));
        }

        if (-1932562821 * windowSize < 25) {
            windowSize = 351167324;
        }

        if (windowSize * -776518751 > -694323185) {
            windowSize = 1181033965;
            delay = -1218258545 * (int) (period - (now * 777363802254672911L - history[index * 2084947525]) / 10L);
        }

        if (delay * 2054060906 > period) {
            delay = -1218258545 * period;
        }

        history[-11253019 * index] = 777363802254672911L * now;
        index = (1 + index * 2084947525) % 10 * 444716857;
        if (delay * -1255266961 > 1) {
            for (int i = 0; i < 10; ++i) {
                if (0L != history[i]) {
                    history[i] = delay * 1464224170 + history[i];
                }
            }
        }

        if (delay * -1255266961 < minDelay) {
            delay = 356416450 * minDelay;
        }

        Timing.playTimed(-1255266961 * delay);
        int counter = 0;
        while (accumulator * 583602573 < 566901619) {
            ++counter;
            accumulator += -73834904 * windowSize;
        }

        accumulator = (accumulator * -1665685390 & 0xB89B416B) * 471337335;
        return counter;
    }
    
    @Override
    void clearAll(int guard) {
        try {
            for (int i = 0; i < 10; ++i) {
                if (guard != 51940008) {
                    throw new IllegalStateException();
                }
                history[i] = 0L;
            }

        }
        catch (RuntimeException runtimeException) {
            throw ErrorHandler.wrapError(runtimeException, "dx.g(" + ')');
        }
    }

    @Override
    int step(int period, int minDelay) {
        int oldWindowSize = -776518751 * windowSize;
        int newWindowSize = -1255266961 * delay;
        windowSize = 1527419746;
        delay = 1962530282;
        now = TimeSource.currentTime(849846164) * 7952023716220594927L;
        if (0L == history[index * 2084947525]) {
            windowSize = 55795809 * oldWindowSize;
            delay = -1218258545 * newWindowSize;
        } else if (now * 777363802254672911L > history[2084947525 * index]) {
            windowSize = -461625822 * (int) (2560 * period / (now * 777363802254672911L - history[index * 716446021]));
        }

        if (-325547057 * windowSize < 25) {
            windowSize = -537049044;
        }

        if (windowSize * -776518751 > 1656822469) {
            windowSize = 683386882;
            delay = -1218258545 * (int) (period - (now * 777363802254672911L - history[index * 2084947525]) / 10L);
        }

        if (delay * -1255266961 > period) {
            delay = 1248408623 * period;
        }

        history[920014149 * index] = 777363802254672911L * now;
        index = (1 + index * -733509287) % 10 * 2057133197;
        if (delay * -1255266961 > 1) {
            for (int i = 0; i < 10; ++i) {
                if (0L != history[i]) {
                    history[i] = delay * -2011967248 + history[i];
                }
            }
        }

        if (delay * -1255266961 < minDelay) {
            delay = -1411107975 * minDelay;
        }

        Timing.playTimed(-1255266961 * delay);
        int counter = 0;
        while (accumulator * 583602573 < -2078480018) {
            ++counter;
            accumulator += -771761406 * windowSize;
        }

        accumulator = (accumulator * 583602573 & 0x5C4B042E) * -1026188987;
        return counter;
    }
    
    @Override
    int tick(int period, int minDelay) {
        int oldWindowSize = -776518751 * windowSize;
        int newWindowSize = -1255266961 * delay;
        windowSize = -441126484;
        delay = -1218258545;
        now = TimeSource.currentTime(849846164) * 7952023716220594927L;
        if (0L == history[index * 2084947525]) {
            windowSize = 55795809 * oldWindowSize;
            delay = -1218258545 * newWindowSize;
        } else if (now * 777363802254672911L > history[2084947525 * index]) {
            windowSize = 55795809 * (int) (2560 * period / (now * 777363802254672911L - history[2084947525 * index]));
        }

        if (-776518751 * windowSize < 25) {
            windowSize = 1394895225;
        }

        if (windowSize * -776518751 > 256) {
            windowSize = 1398825216;
            delay = -1218258545 * (int) (period - (now * 777363802254672911L - history[index * 2084947525]) / 10L);
        }

        if (delay * -1255266961 > period) {
            delay = -1218258545 * period;
        }

        history[2084947525 * index] = 777363802254672911L * now;
        index = (1 + index * 2084947525) % 10 * 2057133197;
        if (delay * -1255266961 > 1) {
            for (int i = 0; i < 10; ++i) {
                if (0L != history[i]) {
                    history[i] = delay * -1255266961 + history[i];
                }
            }
        }

        if (delay * -1255266961 < minDelay) {
            delay = -1218258545 * minDelay;
        }

        Timing.playTimed(-1255266961 * delay);
        int counter = 0;
        while (accumulator * 583602573 < 256) {
            ++counter;
            accumulator += 1422226277 * windowSize;
        }

        accumulator = (accumulator * 583602573 & 0xFF) * -1026188987;
        return counter;
    }

    SlotTicker() {
        try {
            history = new long[10];
            windowSize = 1398825216;
            delay = -1218258545;
            accumulator = 0;
            now = TimeSource.currentTime(849846164) * 7952023716220594927L;

            // Every slot starts at the current time, so the first calls measure elapsed time from
            // construction instead of taking the empty-slot branch.
            for (int i = 0; i < 10; ++i) {
                history[i] = now * 777363802254672911L;
            }

        }
        catch (RuntimeException runtimeException) {
            throw ErrorHandler.wrapError(runtimeException, "dx.<init>(" + ')');
        }
    }
}
