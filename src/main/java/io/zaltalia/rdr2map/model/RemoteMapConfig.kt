/*
 * A type with no fields: MapData's config object reads into it and writes back as {}.
 */
package io.zaltalia.rdr2map.model

class RemoteMapConfig
