/*
 * Test helper, preloaded into the JVM of one test run: its wall clock (CLOCK_REALTIME, which
 * new Date() reads) starts at CLOCK_START, in seconds since 1970, and runs on from there.
 * Timed waits use the monotonic clock and are left alone.
 */
#define _GNU_SOURCE
#include <dlfcn.h>
#include <stdlib.h>
#include <time.h>

int clock_gettime(clockid_t clock, struct timespec *ts) {
    static int (*real)(clockid_t, struct timespec *);
    static time_t shift;
    if (!real) {
        int (*next)(clockid_t, struct timespec *) = dlsym(RTLD_NEXT, "clock_gettime");
        struct timespec now;
        next(CLOCK_REALTIME, &now);
        shift = atoll(getenv("CLOCK_START")) - now.tv_sec;
        real = next;
    }
    int result = real(clock, ts);
    if (clock == CLOCK_REALTIME) {
        ts->tv_sec += shift;
    }
    return result;
}
