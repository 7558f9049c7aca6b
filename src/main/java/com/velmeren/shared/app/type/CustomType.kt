/*
 * Maps the GraphQL scalars Long and ID to the Kotlin types their values are read and written as.
 */
package com.velmeren.shared.app.type

import com.apollographql.apollo.api.ScalarType

enum class CustomType : ScalarType {
  LONG {
    override fun typeName(): String = "Long"

    override fun className(): String = "kotlin.Long"
  },

  ID {
    override fun typeName(): String = "ID"

    override fun className(): String = "kotlin.String"
  };
}
