/*
 * Replacement of the app's backend for runs and tests on this machine: the seed data (units, supervisors,
 * roles, current app version) that AssetsBackend answers from, read from a JSON file with Moshi.
 */
package com.vellebex.stubs.backend

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.File

data class SeedUnit(val uuid: String, val reportsIn: Boolean = false)

data class SeedSupervisor(
    val first: String = "",
    val middle: String = "",
    val last: String = "",
    val phone: String = "",
    val email: String = ""
)

/** [supervisors] is keyed by user email; the key "*" names the supervisor of every other user. */
data class Seed(
    val currentAppVersion: String = "1.02",
    val instrumentUnits: List<SeedUnit> = emptyList(),
    val communicationUnits: List<SeedUnit> = emptyList(),
    val supervisors: Map<String, SeedSupervisor> = emptyMap(),
    val accessControl: Map<String, String> = emptyMap()
) {
    fun supervisorOf(email: String): SeedSupervisor? = supervisors[email] ?: supervisors["*"]

    companion object {
        fun defaultPath(): String = System.getProperty("backend.seed", "stubs/backend/seed.json")

        fun parse(json: String): Seed =
            Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(Seed::class.java).fromJson(json)
                ?: throw IllegalArgumentException("empty seed")

        fun load(path: String = defaultPath()): Seed = parse(File(path).readText())
    }
}
