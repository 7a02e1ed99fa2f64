package dsl

/** The receiver of a builder block (communities.MappingFunction kind 5 is an empty one). */
interface BuilderScope
