// Stand-in for the clock interface of the unidentified library timeout/TimeoutUtils was copied from (no registry serves it): the current time in milliseconds.
package timeout

interface Clock {
    fun now(): Long
}
