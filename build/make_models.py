#!/usr/bin/env python3
"""Generator for PLACEHOLDER TensorFlow Lite models of the identity-check SDK (detection.FaceClassifier
and detection.GestureClassifier). Their only purpose is to let the classifiers' real loading code
load a model with the tensor shapes and types the code expects; their outputs mean nothing. They
find nothing: every frame gets the same "no face" scores and the same flat label probabilities, so
no check can pass on them.

    python3 build/make_models.py [out_dir]     (default: src/main/assets)

Each model: the input's mean over one or two axes (MEAN), then FULLY_CONNECTED ops whose weights
are zero and whose bias is the fixed output (and RESHAPE to the output shape where needed).
Written by hand after TensorFlow Lite's schema.fbs (file identifier "TFL3", schema version 3),
Python 3 standard library only. build/prepare.sh packs them uncompressed (aapt -0 tflite), as the
classifiers open them with AssetManager.openFd and map them.
"""
import os
import struct
import sys

# schema.fbs enum values used here
FLOAT32, INT32 = 0, 2                      # TensorType
FULLY_CONNECTED, RESHAPE, MEAN = 9, 22, 40   # BuiltinOperator
FULLY_CONNECTED_OPTIONS, RESHAPE_OPTIONS, REDUCER_OPTIONS = 8, 17, 27  # BuiltinOptions (union type)


# --- a minimal FlatBuffers writer -------------------------------------------------------------
# Objects are laid out front to back: a parent is written before its children, so every uoffset
# points forward, as the format wants. Table fields are (kind, value) in schema field-id order,
# None for an absent field.
class Table:
    def __init__(self, *fields):
        self.fields = fields


class Vector:
    def __init__(self, kind, items, align=4):
        self.kind, self.items, self.align = kind, items, align


SCALARS = {'u8': 'B', 'i8': 'b', 'bool': '?', 'i32': 'i', 'u32': 'I'}


def serialize(root, identifier=b'TFL3'):
    buf = bytearray(struct.pack('<I', 0) + identifier)
    pending = [(0, root)]  # (position of the uoffset to fill, object it points to)

    def pad(align):
        buf.extend(b'\0' * (-len(buf) % align))

    while pending:
        ref, obj = pending.pop(0)
        if isinstance(obj, str):
            pad(4)
            pos = len(buf)
            data = obj.encode()
            buf.extend(struct.pack('<I', len(data)) + data + b'\0')
        elif isinstance(obj, Vector):
            size = 4 if obj.kind == 'offset' else struct.calcsize(SCALARS[obj.kind])
            while (len(buf) + 4) % max(obj.align, size):
                buf.append(0)
            pos = len(buf)
            buf.extend(struct.pack('<I', len(obj.items)))
            for item in obj.items:
                if obj.kind == 'offset':
                    pending.append((len(buf), item))
                    buf.extend(b'\0' * 4)
                else:
                    buf.extend(struct.pack('<' + SCALARS[obj.kind], item))
        else:  # Table: its vtable, then the table (soffset to the vtable, then the fields)
            layout, size = [], 4
            for kind, value in obj.fields:
                if value is None:
                    layout.append(0)
                    continue
                width = 4 if kind == 'offset' else struct.calcsize(SCALARS[kind])
                size += -size % width
                layout.append(size)
                size += width
            size += -size % 4
            pad(2)
            vtable = len(buf)
            buf.extend(struct.pack('<HH', 4 + 2 * len(layout), size))
            buf.extend(struct.pack('<%dH' % len(layout), *layout))
            pad(4)
            pos = len(buf)
            buf.extend(struct.pack('<i', pos - vtable) + b'\0' * (size - 4))
            for (kind, value), at in zip(obj.fields, layout):
                if value is None:
                    continue
                if kind == 'offset':
                    pending.append((pos + at, value))
                else:
                    struct.pack_into('<' + SCALARS[kind], buf, pos + at, value)
        struct.pack_into('<I', buf, ref, pos - ref)
    return bytes(buf)


# --- TensorFlow Lite tables -------------------------------------------------------------------
def ints(values):
    return Vector('i32', list(values))


def make_model(description, inputs, outputs, tensors, operators):
    """tensors: (name, shape, type, constant data or None); operators: ((opcode, options type,
    options Table), inputs, outputs). Buffer 0 stays empty; each constant gets a buffer of its own."""
    opcodes = sorted({kind[0] for kind, _, _ in operators})
    buffers, model_tensors = [Table()], []
    for name, shape, ttype, data in tensors:
        if data is not None:
            buffers.append(Table(('offset', Vector('u8', data, align=16))))
        # Tensor: shape, type, buffer, name
        model_tensors.append(Table(('offset', ints(shape)), ('i8', ttype),
                                   ('u32', 0 if data is None else len(buffers) - 1), ('offset', name)))
    # Operator: opcode_index, inputs, outputs, builtin_options_type, builtin_options
    model_ops = [Table(('u32', opcodes.index(code)), ('offset', ints(ins)), ('offset', ints(outs)),
                       ('u8', options_type), ('offset', options))
                 for (code, options_type, options), ins, outs in operators]
    # SubGraph: tensors, inputs, outputs, operators, name
    subgraph = Table(('offset', Vector('offset', model_tensors)), ('offset', ints(inputs)),
                     ('offset', ints(outputs)), ('offset', Vector('offset', model_ops)),
                     ('offset', 'main'))
    # OperatorCode: deprecated_builtin_code, custom_code, version, builtin_code
    codes = [Table(('i8', code), ('offset', None), ('i32', 1), ('i32', code)) for code in opcodes]
    # Model: version, operator_codes, subgraphs, description, buffers
    return serialize(Table(('u32', 3), ('offset', Vector('offset', codes)),
                           ('offset', Vector('offset', [subgraph])), ('offset', description),
                           ('offset', Vector('offset', buffers))))


def floats(values):
    return list(struct.pack('<%df' % len(values), *values))


# ReducerOptions: keep_dims = false
MEAN_OP = (MEAN, REDUCER_OPTIONS, Table(('bool', False)))
# FullyConnectedOptions: fused_activation_function NONE ([n, 3] in, [n, units] out)
FULLY_CONNECTED_OP = (FULLY_CONNECTED, FULLY_CONNECTED_OPTIONS, Table(('i8', 0)))


def reshape_op(shape):
    # ReshapeOptions: new_shape (the same shape is also given as the op's second input)
    return (RESHAPE, RESHAPE_OPTIONS, Table(('offset', ints(shape))))


def face_detector():
    """FaceClassifier: input [1, 240, 320, 3] float32 (HEIGHT x WIDTH RGB); outputs 0 = scores
    [1, boxes, 2] and 1 = boxes [1, boxes, 4], one box per row of the frame (240). Scores are
    always (1, 0): no face, below THRESHOLD; boxes are always the whole frame (0, 0, 1, 1)."""
    h, w = 240, 320
    tensors = [
        ('input', [1, h, w, 3], FLOAT32, None),                       # 0
        ('mean_axis', [1], INT32, list(struct.pack('<i', 2))),        # 1
        ('row_mean', [1, h, 3], FLOAT32, None),                       # 2
        ('score_weights', [2, 3], FLOAT32, floats([0.0] * 6)),        # 3
        ('score_bias', [2], FLOAT32, floats([1.0, 0.0])),             # 4
        ('row_scores', [h, 2], FLOAT32, None),                        # 5
        ('scores_shape', [3], INT32, list(struct.pack('<3i', 1, h, 2))),  # 6
        ('scores', [1, h, 2], FLOAT32, None),                         # 7
        ('box_weights', [4, 3], FLOAT32, floats([0.0] * 12)),         # 8
        ('box_bias', [4], FLOAT32, floats([0.0, 0.0, 1.0, 1.0])),     # 9
        ('row_boxes', [h, 4], FLOAT32, None),                         # 10
        ('boxes_shape', [3], INT32, list(struct.pack('<3i', 1, h, 4))),  # 11
        ('boxes', [1, h, 4], FLOAT32, None),                          # 12
    ]
    operators = [(MEAN_OP, [0, 1], [2]),
                 (FULLY_CONNECTED_OP, [2, 3, 4], [5]),
                 (reshape_op([1, h, 2]), [5, 6], [7]),
                 (FULLY_CONNECTED_OP, [2, 8, 9], [10]),
                 (reshape_op([1, h, 4]), [10, 11], [12])]
    return make_model('placeholder face detector: finds no face', [0], [7, 12], tensors, operators)


def gesture_classifier():
    """GestureClassifier: input [1, 64, 64, 3] float32 (SIZE x SIZE RGB); output [1, 5], one value
    per LABELS entry (front, left, right, up, down): always 0.2 each, so no label wins THRESHOLD."""
    size, labels = 64, 5
    tensors = [
        ('input', [1, size, size, 3], FLOAT32, None),                 # 0
        ('mean_axes', [2], INT32, list(struct.pack('<2i', 1, 2))),    # 1
        ('mean', [1, 3], FLOAT32, None),                              # 2
        ('weights', [labels, 3], FLOAT32, floats([0.0] * labels * 3)),  # 3
        ('bias', [labels], FLOAT32, floats([1.0 / labels] * labels)),   # 4
        ('probabilities', [1, labels], FLOAT32, None),                # 5
    ]
    operators = [(MEAN_OP, [0, 1], [2]),
                 (FULLY_CONNECTED_OP, [2, 3, 4], [5])]
    return make_model('placeholder gesture classifier: no label wins', [0], [5], tensors, operators)


if __name__ == '__main__':
    out = sys.argv[1] if len(sys.argv) > 1 else os.path.join(os.path.dirname(__file__), '..', 'src', 'main', 'assets')
    os.makedirs(out, exist_ok=True)
    for name, model in (('farashenasa_face_detector.tflite', face_detector()),
                        ('farashenasa_gesture_classifier.tflite', gesture_classifier())):
        with open(os.path.join(out, name), 'wb') as f:
            f.write(model)
        print(name, len(model), 'bytes')
